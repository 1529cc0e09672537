package com.melnelio.dwjx.ui.today.adapter;

import android.widget.ImageView;

import com.bumptech.glide.l;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnelio.dwjx.R;
import com.melnelio.dwjx.server.bean.today.TodayCourseBean;
import com.melnelio.dwjx.ui.course.adapter.CourseViewHolder;

import java.util.LinkedList;

/**
 * Quick adapter for course cards. Rows must be CourseViewHolder instances, because convert casts
 * the holder to that type.
 */
public class CourseCardAdapter extends BaseQuickAdapter {

    public CourseCardAdapter() {
        super(R.layout.fragment_puzzle_game_item, new LinkedList<TodayCourseBean>());
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindCard((CourseViewHolder)helper, (TodayCourseBean)item);
    }

    protected void bindCard(CourseViewHolder holder, TodayCourseBean item) {
        ImageView picView = (ImageView) holder.getView(R.id.iv_pic);
        l.c(mContext).a(item.pic).j().b(R.mipmap.load_course_cover)
                .d(R.mipmap.load_course_cover_failed)
                .a(picView);

        // Shows the play count inside a fixed text phrase.
        holder.setText(R.id.tv_play_count, "已有" + item.playcount + "人参加训练");
    }
}
