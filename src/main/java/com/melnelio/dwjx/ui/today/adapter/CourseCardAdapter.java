/*
 * BaseQuickAdapter that shows TodayCourseBean items as cards, each with a cover loaded by Glide
 * and a line giving the participant count. convert only delegates to the protected bindCard, so a
 * subclass can replace the binding.
 */
package com.melnelio.dwjx.ui.today.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melnelio.dwjx.R;
import com.melnelio.dwjx.server.bean.today.TodayCourseBean;
import com.melnelio.dwjx.ui.course.adapter.CourseViewHolder;

import java.util.LinkedList;

public class CourseCardAdapter extends BaseQuickAdapter<TodayCourseBean, CourseViewHolder> {

    public CourseCardAdapter() {
        // The list backing the adapter is a LinkedList, so positional lookups walk the list.
        super(R.layout.fragment_puzzle_game_item, new LinkedList<TodayCourseBean>());
    }

    @Override
    protected void convert(CourseViewHolder helper, TodayCourseBean item) {
        bindCard(helper, item);
    }

    protected void bindCard(CourseViewHolder holder, TodayCourseBean item) {
        ImageView picView = (ImageView) holder.getView(R.id.iv_pic);
        // The placeholder shows while the cover loads, and the error image replaces it if the load
        // fails.
        Glide.with(mContext).load(item.pic).centerCrop().placeholder(R.mipmap.load_course_cover)
                .error(R.mipmap.load_course_cover_failed)
                .into(picView);

        holder.setText(R.id.tv_play_count, "已有" + item.playcount + "人参加训练");
    }
}
