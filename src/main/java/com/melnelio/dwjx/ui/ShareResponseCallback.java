/*
 * Handles the share-link response for a SocialActivity. On success the URL is stored in the
 * activity's shareData; on failure a toast is shown and the activity finishes.
 */
package com.melnelio.dwjx.ui;

import android.text.TextUtils;

import com.melnelio.dwjx.base.XltApplication;
import com.melnelio.dwjx.base.server.ApiError;
import com.melnelio.dwjx.base.server.ResponseCallback;
import com.melnelio.dwjx.base.util.XLTToast;
import com.melnelio.dwjx.server.bean.main.rsp.RspShare;

/**
 * Casts the response to RspShare and applies it with the error to its SocialActivity's share data. A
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
        RspShare share = (RspShare) response;
        // When socialLayout is null the whole response is ignored, including the progress dialog,
        // which is left as it is.
        if (activity.socialLayout != null) {
            activity.dismissProgressDialog();
            // Both conditions must hold. A response with no error but a null body takes the
            // failure path.
            if (result == null && share != null) {
                activity.shareData.setUrl(share.url);
            } else {
                // The server's message is shown when there is one. With no error, or an error
                // without text, the fixed text "加载失败" is used.
                String message = result == null || TextUtils.isEmpty(result.getMessage()) ? "加载失败" : result.getMessage();
                XLTToast.makeText(XltApplication.getContext(), message).show();
                activity.finish();
            }
        }
    }
}
