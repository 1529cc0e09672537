/*
 * Binds TodayCourseBean rows into a course card layout for a BaseQuickAdapter list, and the status
 * icon is always set, never hidden. bindCourseItem hides the action icon and picks a studied or
 * not-learned image. It sets a VIP or free tag whose background alone changes, fills the text
 * fields and loads the cover image from pic.
 */
package com.melnelio.dwjx.ui.custom.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melnelio.dwjx.R;
import com.melnelio.dwjx.base.glide.GlideImageLoader;
import com.melnelio.dwjx.server.bean.today.TodayCourseBean;
import com.melnelio.dwjx.ui.course.adapter.CourseViewHolder;

import java.util.LinkedList;

public class SimpleCourseAdapter extends BaseQuickAdapter<TodayCourseBean, CourseViewHolder> {

    private Context context;
    private int itemWidth;
    private int itemHeight;

    public SimpleCourseAdapter(Context context, int itemwidth) {
        super(R.layout.fragment_custom_course_item, new LinkedList<TodayCourseBean>());
        this.context = context;
        // Each item is half of the given width minus the space_2_0 spacing, with a height of
        // 400/750 of that width; 1080 px with a 20 px spacing gives 530 by 282.
        itemWidth = (itemwidth - context.getResources().getDimensionPixelSize(R.dimen.space_2_0)) / 2;
        itemHeight = itemWidth * 400 / 750;
    }

    @Override
    protected void convert(CourseViewHolder viewHolder, TodayCourseBean bean) {
        bindCourseItem(viewHolder, bean);
    }

    protected void bindCourseItem(CourseViewHolder viewHolder, TodayCourseBean bean) {
        viewHolder.getView(R.id.iv_course_action).setVisibility(View.GONE);
        // isstudy equal to 1 picks the studied icon, and every other value, including 0, shows
        // not_learn.
        viewHolder.setImageResource(R.id.iv_course_status, bean.isstudy == 1 ? R.mipmap.icon_studied : R.mipmap.not_learn);
        TextView text = viewHolder.getView(R.id.tv_pay_way);
        if (bean.ispay == 1) {
            text.setText("VIP");
            text.setBackgroundResource(R.drawable.course_vip_bg_shape);
        } else {
            text.setText("免费");
            text.setBackgroundResource(R.drawable.course_free_bg_shape);
        }
        // The numbers are joined to an empty string so that setText gets text, not an int it would
        // read as a string resource id.
        viewHolder.setText(R.id.tv_course_name, bean.coursename)
                .setText(R.id.tv_catname, bean.catname)
                .setText(R.id.tv_play_count, bean.playcount + "")
                .setText(R.id.tv_praise_count, bean.likecount + "")
                .setText(R.id.tv_section, "第" + bean.ordernum + "课");
        GlideImageLoader.loadBitmap(context, bean.pic, (ImageView) viewHolder.getView(R.id.iv_pic));
    }

}
