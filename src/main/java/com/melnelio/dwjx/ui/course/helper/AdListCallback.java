/*
 * Receives the ad list for one Banner and, on success with at least one ad, sets the slide delay,
 * the images and optionally the click listener before starting the carousel.
 */
package com.melnelio.dwjx.ui.course.helper;

import com.melnelio.dwjx.base.server.ApiError;
import com.melnelio.dwjx.base.server.ResponseCallback;
import com.melnelio.dwjx.server.bean.course.AdBean;
import com.youth.banner.Banner;

import java.util.List;

final class AdListCallback implements ResponseCallback {
    private final Banner banner;
    private final boolean withListener;
    private final CourseEnterController clickHandler;

    private AdListCallback(Banner banner, boolean withListener, CourseEnterController clickHandler) {
        this.banner = banner;
        this.withListener = withListener;
        this.clickHandler = clickHandler;
    }

    public static ResponseCallback create(Banner banner, boolean withListener, CourseEnterController clickHandler) {
        return new AdListCallback(banner, withListener, clickHandler);
    }

    @Override
    public void onResponse(Object data, ApiError error) {
        @SuppressWarnings("unchecked")
        List<AdBean> list = (List<AdBean>) data;
        // An error, an empty list or a null banner leaves the Banner untouched. Only the first
        // ad's showTime sets the delay for every slide: showTime 5 gives 5000 ms.
        if (error == null && list.size() > 0 && banner != null) {
            // 广告展示时间
            // 时间单位秒，不为0时使用广告自带的展示时间，否则默认2秒
            banner.setDelayTime(list.get(0).getShowTime() != 0 ? list.get(0).getShowTime() * 1000 : 2000);
            // The AdBean list itself becomes the image list, which is why the image loader and the
            // click listener cast items back to AdBean.
            banner.setImages(list);
            if (withListener)
                banner.setOnBannerListener(BannerClickListener.create(banner, list, clickHandler));
            // 加载显示图片
            banner.start();
        }
    }
}
