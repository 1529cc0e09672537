/*
 * Delivers a server response typed as RspLearnResult to the fragment's onRefreshRsp.
 * LearnResultListCallback sends the same type to onListRsp, so the callback chosen decides the
 * handler.
 */
package com.melnelio.dwjx.ui.custom;

import com.melnelio.dwjx.base.server.ApiError;
import com.melnelio.dwjx.base.server.ResponseCallback;
import com.melnelio.dwjx.server.bean.custom.rsp.RspLearnResult;

final class LearnResultRefreshCallback implements ResponseCallback {
    private final LearnResultFragment fragment;

    private LearnResultRefreshCallback(LearnResultFragment fragment) {
        this.fragment = fragment;
    }

    public static ResponseCallback create(LearnResultFragment fragment) {
        return new LearnResultRefreshCallback(fragment);
    }

    @Override
    public void onResponse(Object o, ApiError apiError) {
        // A result of another type throws ClassCastException here, while null passes through
        // unchanged.
        fragment.onRefreshRsp((RspLearnResult) o, apiError);
    }
}
