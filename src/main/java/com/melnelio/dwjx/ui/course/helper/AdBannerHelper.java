/*
 * Drives an ad carousel: setupImageLoader makes the Banner draw each item by loading its AdBean
 * URL through Glide, and loadBannerAds or loadBannerAdsWithListener request ads of one type and
 * hand the reply to AdListCallback, which fills and starts the Banner. A click on an item reaches
 * onAdClicked through BannerClickListener, which chooses by the item's oMode between a web page, a
 * course opened through CourseEnterController, or a category page. resolveAdParam turns the raw
 * param string into the value each mode needs. The loader installed by setupImageLoader is what
 * draws the items that AdListCallback later sets and starts.
 */
package com.melnelio.dwjx.ui.course.helper;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.melnelio.dwjx.BaseCompatActivity;
import com.melnelio.dwjx.base.glide.GlideImageLoader;
import com.melnelio.dwjx.server.CourseApi;
import com.melnelio.dwjx.server.bean.course.AdBean;
import com.melnelio.dwjx.server.bean.course.req.ReqAd;
import com.melnelio.dwjx.server.bean.course.req.ReqCourseDetail;
import com.melnelio.dwjx.ui.WebViewActivity;
import com.melnelio.dwjx.ui.course.CategoryDetailActivity;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置广告
 * <ol> 处理流程
 * <li> 设置Banner图片加载器
 * <li> 请求广告数据
 * <li> 处理数据返回，设置图片和Banner点击监听
 * <li> 用户点击Banner回调
 * <li> 处理用户点击业务
 * </ol>
 */

public class AdBannerHelper {
    /**
     * 设置Banner图片加载器
     */
    public static void setupImageLoader(final Banner banner) {
        banner.setImageLoader(new ImageLoader() {

            @Override
            public void displayImage(Context context, Object path, View imageView) {
                displayAdImage(context, path, (ImageView) imageView);
            }

            public void displayAdImage(Context context, Object path, ImageView imageView) {
                // Skips loading once the hosting activity reports it has finished, so no image
                // load is started for a page that is closing.
                if (context instanceof BaseCompatActivity && ((BaseCompatActivity) context).isFinished())
                    return;

                if (context == null || banner == null)
                    return;

                // Each path is an AdBean because AdListCallback passes the ad list itself to
                // setImages; any other item type would throw ClassCastException here.
                AdBean bean = (AdBean) path;
                String url = bean.getUrl();
                // No request listener is passed, so the outcome of the load is not reported back.
                GlideImageLoader.loadImageWithListener(com.bumptech.glide.Glide.with(context), url, imageView, null);
            }
        });
    }

    /**
     * 加载广告列表数据
     *
     * @param adType 广告类型
     * @param banner {@link Banner}
     * @param controller {@link CourseEnterController}
     */
    public static void loadBannerAds(Banner banner, int adType, CourseEnterController controller) {
        // Same as loadBannerAdsWithListener with click handling turned on.
        loadBannerAdsWithListener(banner, adType, true, controller);
    }

    /**
     * 加载广告列表数据
     *
     * @param adType 广告类型
     * @param banner {@link Banner}
     * @param controller {@link CourseEnterController}
     * @param withListener 是否需要处理Banner点击事件
     */
    public static void loadBannerAdsWithListener(Banner banner, int adType, boolean withListener,
            CourseEnterController controller) {
        ReqAd req = new ReqAd(adType);
        // The request is asynchronous; nothing is shown until AdListCallback receives a non-empty
        // list without an error.
        CourseApi.getAds(req, AdListCallback.create(banner, withListener, controller));
    }

    /**
     * 处理用户点击广告事件
     *
     * @param context 上下文
     * @param bean 广告数据
     * @param controller {@link CourseEnterController} 用于进入课程
     */
    static void onAdClicked(Context context, AdBean bean, CourseEnterController controller) {
        // Modes without a case here, such as 2 and 5, do nothing on click.
        switch (bean.getoMode()) {
            // 1,3表示进入web页面
            case 1: // fall through
            case 3:
                // For modes 1 and 3 the param is the URL itself; an empty param yields an empty
                // string, which is still passed on.
                String param = resolveAdParam(bean);
                WebViewActivity.startWithUrlAndRefresh(context, param, false);
                break;
            // 4表示进入课程
            case 4: {
                long courseId;
                try {
                    // An empty or non-numeric aid makes parseLong throw, which maps to 0 and skips
                    // the request; for example a param of {"aid":"15"} gives 15 and fetches that
                    // course's detail.
                    courseId = Long.parseLong(resolveAdParam(bean));
                } catch (NumberFormatException e) {
                    courseId = 0;
                }
                if (courseId > 0) {
                    // CourseDetailCallback builds a CourseBean from the reply and passes it to
                    // controller.enterCourse, so the membership check still applies.
                    CourseApi.getCourseDetail(new ReqCourseDetail(courseId),
                            CourseDetailCallback.create(courseId, controller));
                }
                break;
            }
            // 6 表示进入分类
            case 6: {
                try {
                    // Unlike mode 4 there is no id check here: any parsable catid, including 0 or
                    // a negative value, opens the category page.
                    CategoryDetailActivity.start(context, Long.parseLong(resolveAdParam(bean)));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    /**
     * 获取广告跳转参数
     */
    private static String resolveAdParam(AdBean bean) {
        /* 成员变量 “oMode” 表示广告模块，代表不同操作模块：
         * 1、3：跳转到web页面，参数即为地址；
         * 4：进入课程，参数中的 aid；
         * 5：文章，参数中的 articleid；
         * 6: 跳转到课程分类页面，参数中的 catid
         */
        if (bean == null || bean.getoMode() == 2 || TextUtils.isEmpty(bean.getParam()))
            return "";

        if (bean.getoMode() == 1 || bean.getoMode() == 3) {
            return bean.getParam();
        }

        // Modes 4, 5 and 6 expect param to be a JSON object; a malformed object or a missing key
        // throws JSONException and falls through to the empty string, as does any other mode.
        try {
            JSONObject jsonObject = new JSONObject(bean.getParam());
            if (bean.getoMode() == 4)
                return jsonObject.getString("aid");

            if (bean.getoMode() == 5)
                return jsonObject.getString("articleid");

            if (bean.getoMode() == 6)
                return jsonObject.getString("catid");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }
}
