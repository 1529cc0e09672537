/*
 * Delivers a server response typed as RspLearnList to the fragment's onRefreshRsp.
 * LearnToolAndGameListCallback sends the same type to onListRsp, so the callback chosen decides
 * which handler runs.
 */
package com.melnelio.dwjx.ui.custom;

import com.melnelio.dwjx.base.server.ApiError;
import com.melnelio.dwjx.base.server.ResponseCallback;
import com.melnelio.dwjx.server.bean.custom.rsp.RspLearnList;

final class LearnToolAndGameRefreshCallback implements ResponseCallback {
    private final LearnToolAndGameFragment fragment;

    private LearnToolAndGameRefreshCallback(LearnToolAndGameFragment fragment) {
        this.fragment = fragment;
    }

    public static ResponseCallback create(LearnToolAndGameFragment fragment) {
        return new LearnToolAndGameRefreshCallback(fragment);
    }

    @Override
    public void onResponse(Object o, ApiError apiError) {
        // A result of another type throws ClassCastException at this cast, while null passes
        // through.
        fragment.onRefreshRsp((RspLearnList) o, apiError);
    }
}
