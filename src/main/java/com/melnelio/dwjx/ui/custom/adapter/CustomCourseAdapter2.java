/*
 * Binds TodayCourseBean rows into a course card layout for a BaseQuickAdapter list, starting from
 * an empty LinkedList that the base class fills. convert hands each row to bindCourseItem. That
 * method hides the action icon and shows a studied or unstudied badge only when displayMode is 1.
 * It then sets a VIP or free price tag with matching colours, fills the text fields, and loads the
 * cover image from pic through GlideImageLoader.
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

public class CustomCourseAdapter2 extends BaseQuickAdapter<TodayCourseBean, CourseViewHolder> {

    private Context context;
    private int itemWidth;
    private int itemHeight;

    /** if 1: add status(studies or not) */
    private int displayMode;

    public CustomCourseAdapter2(Context context, int displayMode, int itemwidth) {
        super(R.layout.fragment_custom_course_item, new LinkedList<TodayCourseBean>());
        this.context = context;
        // Each item gets half of the given width after the space_2_0 spacing is taken off, and its
        // height is 400/750 of that width; for example, itemwidth 1080 with a 20 px spacing gives
        // 530 by 282.
        itemWidth = (itemwidth - context.getResources().getDimensionPixelSize(R.dimen.space_2_0)) / 2;
        itemHeight = itemWidth * 400 / 750;
        this.displayMode = displayMode;
    }

    @Override
    protected void convert(CourseViewHolder viewHolder, TodayCourseBean bean) {
        bindCourseItem(viewHolder, bean);
    }

    protected void bindCourseItem(CourseViewHolder viewHolder, TodayCourseBean bean) {
        viewHolder.getView(R.id.iv_course_action).setVisibility(View.GONE);
        // Any displayMode other than 1 hides the badge; in mode 1, isstudy equal to 1 picks the
        // studied icon and every other value picks the unstudied one.
        if (displayMode == 1) {
            viewHolder.getView(R.id.iv_course_status).setVisibility(View.VISIBLE);
            viewHolder.setImageResource(R.id.iv_course_status, bean.isstudy == 1 ? R.mipmap.icon_studied : R.mipmap.icon_unstudy);
        } else {
            viewHolder.getView(R.id.iv_course_status).setVisibility(View.GONE);
        }
        TextView text = viewHolder.getView(R.id.tv_pay_way);
        if (bean.ispay == 1) {
            text.setText("VIP");
            text.setTextColor(context.getResources().getColor(R.color.bg_ff7e02));
            text.setBackgroundResource(R.drawable.course_vip_bg_shape);
        } else {
            text.setText("免费");
            text.setTextColor(context.getResources().getColor(R.color.main_text_48b));
            text.setBackgroundResource(R.drawable.course_free_bg_shape);
        }
        // The counts are joined to an empty string so that the CharSequence setText overload is
        // used, not the one that reads an int as a string resource id.
        viewHolder.setText(R.id.tv_course_name, bean.coursename)
                .setText(R.id.tv_catname, bean.catname)
                .setText(R.id.tv_play_count, bean.playcount + "")
                .setText(R.id.tv_praise_count, bean.likecount + "")
                .setText(R.id.tv_section, "第" + bean.ordernum + "课");
        GlideImageLoader.loadBitmap(context, bean.pic, (ImageView) viewHolder.getView(R.id.iv_pic));
    }

}
