/*
 * Delivers a server response typed as RspLearnResult to the fragment's onListRsp.
 * LearnResultRefreshCallback sends the same type to onRefreshRsp, so the callback chosen decides
 * the handler.
 */
package com.melnelio.dwjx.ui.custom;

import com.melnelio.dwjx.base.server.ApiError;
import com.melnelio.dwjx.base.server.ResponseCallback;
import com.melnelio.dwjx.server.bean.custom.rsp.RspLearnResult;

final class LearnResultListCallback implements ResponseCallback {
    private final LearnResultFragment fragment;

    private LearnResultListCallback(LearnResultFragment fragment) {
        this.fragment = fragment;
    }

    public static ResponseCallback create(LearnResultFragment fragment) {
        return new LearnResultListCallback(fragment);
    }

    @Override
    public void onResponse(Object o, ApiError apiError) {
        // A result of another type throws ClassCastException here, while null passes through
        // unchanged.
        fragment.onListRsp((RspLearnResult) o, apiError);
    }
}
