/*
 * Adapts the fragment's handleResponse to ResponseCallback, casting the response to RspProduction
 * and passing the error through unchanged.
 */
package com.melnelio.dwjx.ui.custom;

import com.melnelio.dwjx.base.server.ApiError;
import com.melnelio.dwjx.base.server.ResponseCallback;
import com.melnelio.dwjx.server.bean.custom.rsp.RspProduction;

final class LearnProductionResponseHandler implements ResponseCallback {
    private final LearnProductionFragment fragment;

    private LearnProductionResponseHandler(LearnProductionFragment fragment) {
        this.fragment = fragment;
    }

    public static ResponseCallback create(LearnProductionFragment fragment) {
        return new LearnProductionResponseHandler(fragment);
    }

    @Override
    public void onResponse(Object response, ApiError error) {
        // A null response passes through, while a response of another type throws
        // ClassCastException before the fragment is reached.
        fragment.handleResponse((RspProduction) response, error);
    }
}
