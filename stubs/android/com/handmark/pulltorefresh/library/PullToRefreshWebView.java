/*
 * Stand-in for Android-PullToRefresh (com.handmark.pulltorefresh.library, not served on Maven
 * Central): pull-to-refresh around an X5 com.tencent.smtt.sdk.WebView.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

/**
 * Wraps the X5 WebView; the library's class wraps android.webkit.WebView.
 */
public class PullToRefreshWebView extends PullToRefreshBase<WebView> {

    public PullToRefreshWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected WebView createRefreshableView(Context context, AttributeSet attrs) {
        return new WebView(context);
    }

    @Override
    protected boolean isReadyForPullStart() {
        return getRefreshableView().getWebScrollY() == 0;
    }
}
