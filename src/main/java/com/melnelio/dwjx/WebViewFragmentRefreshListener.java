/*
 * Bridges the pull-to-refresh library's refresh event to BaseWebViewFragment.onPullRefresh,
 * passing along the pulled view. The private constructor leaves create as the only way in.
 */
package com.melnelio.dwjx;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class WebViewFragmentRefreshListener implements PullToRefreshBase.OnRefreshListener{
    private final BaseWebViewFragment fragment;

    public static PullToRefreshBase.OnRefreshListener create(BaseWebViewFragment fragment){
        return new WebViewFragmentRefreshListener(fragment);
    }

    private WebViewFragmentRefreshListener(BaseWebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        fragment.onPullRefresh(refreshView);
    }
}
