/*
 * Adapts the fragment's onLoadedSecond to ResponseCallback, casting the response to RspLearnList
 * and passing the error through unchanged.
 */
package com.melnelio.dwjx.ui.custom;

import com.melnelio.dwjx.base.server.ApiError;
import com.melnelio.dwjx.base.server.ResponseCallback;
import com.melnelio.dwjx.server.bean.custom.rsp.RspLearnList;

final class LearnListSecondResponseHandler implements ResponseCallback {
    private final LearnListFragment fragment;

    private LearnListSecondResponseHandler(LearnListFragment fragment) {
        this.fragment = fragment;
    }

    public static ResponseCallback create(LearnListFragment fragment) {
        return new LearnListSecondResponseHandler(fragment);
    }

    @Override
    public void onResponse(Object response, ApiError error) {
        // A null response passes through, while a response of another type throws
        // ClassCastException before the fragment sees it.
        fragment.onLoadedSecond((RspLearnList) response, error);
    }
}
