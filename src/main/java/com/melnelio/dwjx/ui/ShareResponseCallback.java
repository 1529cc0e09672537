package com.melnelio.dwjx.ui;

import com.melnelio.dwjx.base.server.ApiError;
import com.melnelio.dwjx.base.server.ResponseCallback;
import com.melnelio.dwjx.server.bean.main.rsp.RspShare;

/**
 * Casts the response to RspShare and forwards it with the error to SocialActivity.access$2400. A
 * non-null response of another type throws ClassCastException.
 */
final class ShareResponseCallback implements ResponseCallback {

    private final SocialActivity activity;

    private ShareResponseCallback(SocialActivity activity) {
        this.activity = activity;
    }

    public static ResponseCallback create(SocialActivity activity) {
        return new ShareResponseCallback(activity);
    }

    @Override
    public void onResponse( Object response,  ApiError result) {
        SocialActivity.access$2400(activity, (RspShare) response, result);
    }
}
