/*
 * Maps a click on a Banner position to the ad at that index and passes it to
 * AdBannerHelper.onAdClicked with the banner's own context.
 */
package com.melnelio.dwjx.ui.course.helper;

import com.melnelio.dwjx.server.bean.course.AdBean;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.List;

final class BannerClickListener implements OnBannerListener {
    private final Banner banner;
    /**
     * The same list that was given to setImages, so click positions and list indexes line up.
     */
    private final List images;
    private final CourseEnterController controller;

    private BannerClickListener(Banner banner, List images, CourseEnterController controller) {
        this.banner = banner;
        this.images = images;
        this.controller = controller;
    }

    public static OnBannerListener create(Banner banner, List images, CourseEnterController controller) {
        return new BannerClickListener(banner, images, controller);
    }

    @Override
    public void OnBannerClick(int position) {
        // 解析广告数据，根据广告类型进入到对应页面
        AdBannerHelper.onAdClicked(banner.getContext(), (AdBean) images.get(position), controller);
    }
}
