/*
 * Adapts the activity's handleLearnDayResponse to ResponseCallback. The response object is cast to
 * RspCustomLearnDay and passed on with the error unchanged, and create is the only way to build
 * one.
 */
package com.melnelio.dwjx.ui.custom;

import com.melnelio.dwjx.base.server.ApiError;
import com.melnelio.dwjx.base.server.ResponseCallback;
import com.melnelio.dwjx.server.bean.custom.rsp.RspCustomLearnDay;

final class CustomLearnDayResponseHandler implements ResponseCallback {
    private final CustomLearnDayActivity activity;

    private CustomLearnDayResponseHandler(CustomLearnDayActivity activity) {
        this.activity = activity;
    }

    public static ResponseCallback create(CustomLearnDayActivity activity) {
        return new CustomLearnDayResponseHandler(activity);
    }

    @Override
    public void onResponse(Object response, ApiError error) {
        // A null response passes through, while a response of another type throws
        // ClassCastException here.
        activity.handleLearnDayResponse((RspCustomLearnDay) response, error);
    }
}
