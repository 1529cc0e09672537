/*
 * Bridges the pull-to-refresh library's refresh event to BaseWebViewActivity.onPullRefresh,
 * handing over the view that was pulled. The private constructor makes create the only entry
 * point.
 */
package com.melnelio.dwjx;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class WebViewActivityRefreshListener implements PullToRefreshBase.OnRefreshListener{
    private final BaseWebViewActivity activity;

    private WebViewActivityRefreshListener(BaseWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        activity.onPullRefresh(refreshView);
    }

    public static PullToRefreshBase.OnRefreshListener create(BaseWebViewActivity activity){
        return new WebViewActivityRefreshListener(activity);
    }
}
