/*
 * Serves the custom course table request: onResult casts the untyped result to
 * RspCustomCourseTable and forwards it with the error to the callback given to create, or does
 * nothing when that callback is null.
 */
package com.melnelio.dwjx.server;

import com.melnelio.dwjx.base.server.ApiCallback;
import com.melnelio.dwjx.base.server.ApiError;
import com.melnelio.dwjx.base.server.ResponseCallback;
import com.melnelio.dwjx.server.bean.custom.rsp.RspCustomCourseTable;

final class CustomCourseTableResponseHandler implements ApiCallback {

    private final ResponseCallback handler;

    private CustomCourseTableResponseHandler(ResponseCallback src) {
        handler = src;
    }

    public static ApiCallback create(ResponseCallback src) {
        return new CustomCourseTableResponseHandler(src);
    }

    @Override
    public void onResult(Object res, ApiError error) {
        if (handler != null) {
            // The cast lets null through but throws ClassCastException for any other class.
            handler.onResponse((RspCustomCourseTable) res, error);
        }
    }
}
