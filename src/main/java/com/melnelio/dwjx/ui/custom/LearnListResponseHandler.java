/*
 * Adapts the fragment's onLoaded to ResponseCallback, casting the response to RspLearnList and
 * passing the error through unchanged.
 */
package com.melnelio.dwjx.ui.custom;

import com.melnelio.dwjx.base.server.ApiError;
import com.melnelio.dwjx.base.server.ResponseCallback;
import com.melnelio.dwjx.server.bean.custom.rsp.RspLearnList;

final class LearnListResponseHandler implements ResponseCallback {
    private final LearnListFragment fragment;

    private LearnListResponseHandler(LearnListFragment fragment) {
        this.fragment = fragment;
    }

    public static ResponseCallback create(LearnListFragment fragment) {
        return new LearnListResponseHandler(fragment);
    }

    @Override
    public void onResponse(Object response, ApiError error) {
        // A null response casts without error, while any other type throws ClassCastException
        // here.
        fragment.onLoaded((RspLearnList) response, error);
    }
}
