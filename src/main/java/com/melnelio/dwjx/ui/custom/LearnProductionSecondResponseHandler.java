/*
 * Adapts the fragment's handleResponseInternal to ResponseCallback, casting the response to
 * RspProduction and passing the error through unchanged.
 */
package com.melnelio.dwjx.ui.custom;

import com.melnelio.dwjx.base.server.ApiError;
import com.melnelio.dwjx.base.server.ResponseCallback;
import com.melnelio.dwjx.server.bean.custom.rsp.RspProduction;

final class LearnProductionSecondResponseHandler implements ResponseCallback {
    private final LearnProductionFragment fragment;

    private LearnProductionSecondResponseHandler(LearnProductionFragment fragment) {
        this.fragment = fragment;
    }

    public static ResponseCallback create(LearnProductionFragment fragment) {
        return new LearnProductionSecondResponseHandler(fragment);
    }

    @Override
    public void onResponse(Object response, ApiError error) {
        // A null response casts without error, while any other type throws ClassCastException
        // before the fragment sees it.
        fragment.handleResponseInternal((RspProduction) response, error);
    }
}
