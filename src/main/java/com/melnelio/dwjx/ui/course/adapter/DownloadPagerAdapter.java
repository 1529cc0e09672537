/*
 * Pager adapter that shows one inflated image page per entry of a course detail image list,
 * loading each img_url through Glide. Pages are created in instantiateItem and added to the
 * container. The returned root view is the page key, so isViewFromObject compares by identity and
 * destroyItem removes that same view.
 */
package com.melnelio.dwjx.ui.course.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.melnelio.dwjx.R;
import com.melnelio.dwjx.base.glide.GlideImageLoader;
import com.melnelio.dwjx.server.bean.course.rsp.RspCourseDetail;

import java.util.List;

public class DownloadPagerAdapter extends PagerAdapter {

    List<RspCourseDetail.ImageBean> images;

    public DownloadPagerAdapter(List<RspCourseDetail.ImageBean> images) {
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        RspCourseDetail.ImageBean bean = images.get(position);
        View rootView= LayoutInflater.from(container.getContext()).inflate(R.layout.item_downloading_show_img, null);
        ImageView imageView = (ImageView) rootView.findViewById(R.id.iv_cover);
        // A null listener means the load reports nothing back to this adapter.
        GlideImageLoader.loadImageWithListener(Glide.with(container.getContext()), bean.img_url, imageView, null);
        container.addView(rootView);
        return rootView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
