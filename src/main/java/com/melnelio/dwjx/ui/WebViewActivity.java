/*
 * Opens a web page or an HTML string in the base class's webView, with pull-to-refresh and zoom
 * chosen by Intent extras that the static start methods set. URLs go through loadPage, which makes
 * them absolute and appends aid, uid, os, ver and url query parameters through appendQueryParams.
 */
package com.melnelio.dwjx.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.tencent.smtt.sdk.WebSettings;
import com.melnelio.dwjx.BaseWebViewActivity;
import com.melnelio.dwjx.R;
import com.melnelio.dwjx.base.ApiConfig;
import com.melnelio.dwjx.base.server.LoginManager;
import com.melnelio.dwjx.base.util.SystemUtil;

public class WebViewActivity extends BaseWebViewActivity {

    public static final String EXTRA_LOAD_URL = "load_url";
    public static final String EXTRA_LOAD_DATA = "load_data";
    public static final String EXTRA_OPEN_ZOOM_CONTROL = "open_zoom_control";

    /**
     * Pull-to-refresh stays on for this entry point.
     */
    public static void startWithUrl(Context context, String url) {
        startWithUrlAndRefresh(context, url, true);
    }

    public static void startWithUrlAndRefresh(Context context, String url, boolean isEnablePullToRefresh) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(EXTRA_LOAD_URL, url);
        intent.putExtra("isEnablePullToRefresh", isEnablePullToRefresh);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        context.startActivity(intent);
    }

    /**
     * HTML-string mode always disables pull-to-refresh and turns on zoom.
     */
    public static void startWithData(Context context, String data, String title) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(EXTRA_LOAD_DATA, data);
        intent.putExtra("title", title);
        intent.putExtra("isEnablePullToRefresh", false);
        intent.putExtra(EXTRA_OPEN_ZOOM_CONTROL, true);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ui_web_view);
        WebSettings settings = webView.getSettings();
        // 禁止下拉刷新
        if (getIntent() != null) {
            // The extra defaults to true, so an Intent without it keeps pull-to-refresh.
            if (!getIntent().getBooleanExtra("isEnablePullToRefresh", true)) {
                refreshView.setMode(PullToRefreshBase.Mode.DISABLED);
            }
        }
        // 支持缩放
        if (getIntent() != null) {
            // Zoom is built in, but the on-screen zoom buttons stay hidden.
            if (getIntent().getBooleanExtra(EXTRA_OPEN_ZOOM_CONTROL, false)) {
                settings.setSupportZoom(true);
                settings.setBuiltInZoomControls(true);
                settings.setDisplayZoomControls(false);
            }
        }
        //将图片调整到适合webView的大小
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        String data = getIntent().getStringExtra(EXTRA_LOAD_DATA);
        // A non-empty data string is loaded as UTF-8 HTML with no base URL and bypasses loadPage,
        // so no query parameters are appended.
        if (!TextUtils.isEmpty(data)) {
            handlePageUrl(this, pageUrl);
            webView.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
        } else {
            loadPage();
        }
    }

    protected void loadPage() {
        pageUrl = getIntent().getStringExtra(EXTRA_LOAD_URL);
        if (pageUrl == null) {
            pageUrl = "";
        }
        if (!pageUrl.startsWith("http") && !pageUrl.startsWith("file:///")) {
            pageUrl = ApiConfig.WEB_BASE_URL + pageUrl;
        }
        if (pageUrl.startsWith("file:///")) {
            // 支持缩放
            webView.getSettings().setSupportZoom(true);
            webView.getSettings().setBuiltInZoomControls(true);
            webView.getSettings().setDisplayZoomControls(false);
        }
        pageUrl = appendQueryParams(pageUrl, 0L);
        handlePageUrl(this, pageUrl);
        webView.loadUrl(pageUrl);
    }

    /**
     * Adds "&" when the url already has a query and "?" otherwise. For example, "page?id=3" with
     * aid 0 becomes "page?id=3&aid=0&uid=<uid>&os=android&ver=<versionCode>&url=/dwjxapi/v20". A
     * null or empty url is returned unchanged.
     */
    public static String appendQueryParams(String url, long aid) {
        if (!TextUtils.isEmpty(url)) {
            if (url.contains("?")) {
                url += "&";
            } else {
                url += "?";
            }
            url = url + "aid=" + aid + "&"
                    + "uid=" + LoginManager.getUserInfo2().getUid() + "&"
                    + "os=android&"
                    + "ver=" + SystemUtil.getVersionCode() + "&url=/dwjxapi/v20";
        }
        return url;
    }

}
