/*
 * Binds ProductionBean rows into the second course card layout for a BaseQuickAdapter list.
 * bindProductionItem always hides the status, action, praise, play-icon and price views. It fills
 * the name, category, play count and lesson number, and loads workspath as the cover image,
 * resized to the item size computed in the constructor.
 */
package com.melnelio.dwjx.ui.custom.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melnelio.dwjx.R;
import com.melnelio.dwjx.base.glide.GlideImageLoader;
import com.melnelio.dwjx.server.bean.custom.ProductionBean;
import com.melnelio.dwjx.ui.course.adapter.CourseViewHolder;

import java.util.LinkedList;

public class ProductionAdapter extends BaseQuickAdapter<ProductionBean, CourseViewHolder> {

    private Context context;
    private int itemWidth;
    private int itemHeight;

    public ProductionAdapter(Context context, int itemwidth) {
        super(R.layout.fragment_custom_course_item2, new LinkedList<ProductionBean>());
        this.context = context;
        // Each item gets half of the given width after the space_2_0 spacing is removed, and its
        // height is 400/750 of that width; 1080 px with a 20 px spacing gives 530 by 282, the size
        // passed to the image loader.
        itemWidth = (itemwidth - context.getResources().getDimensionPixelSize(R.dimen.space_2_0)) / 2;
        itemHeight = itemWidth * 400 / 750;
    }

    @Override
    protected void convert(CourseViewHolder viewHolder, ProductionBean bean) {
        bindProductionItem(viewHolder, bean);
    }

    protected void bindProductionItem(CourseViewHolder viewHolder, ProductionBean bean) {
        viewHolder.getView(R.id.iv_course_status).setVisibility(View.GONE);
        viewHolder.getView(R.id.iv_course_action).setVisibility(View.GONE);
        viewHolder.getView(R.id.tv_praise_count).setVisibility(View.GONE);
        viewHolder.getView(R.id.iv_icon_play).setVisibility(View.GONE);
        viewHolder.getView(R.id.tv_pay_way).setVisibility(View.GONE);
        viewHolder.setText(R.id.tv_course_name, bean.coursename)
                .setText(R.id.tv_catname, bean.catname)
                .setText(R.id.tv_play_count, bean.playcount + "")
                .setText(R.id.tv_section, "第" + bean.ordernum + "课");
        GlideImageLoader.loadImageResized(com.bumptech.glide.Glide.with(context), bean.workspath, (ImageView) viewHolder.getView(R.id.iv_pic), itemWidth, itemHeight);
    }

}
