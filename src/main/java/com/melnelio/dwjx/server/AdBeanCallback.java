package com.melnelio.dwjx.server;

import com.melnelio.dwjx.base.server.ApiCallback;
import com.melnelio.dwjx.base.server.ApiError;
import com.melnelio.dwjx.base.server.ResponseCallback;
import com.melnelio.dwjx.server.bean.course.rsp.RspAdBean;

/**
 * Casts the result to RspAdBean and leaves handling to CourseApi.dispatchAds. A non-null
 * response of another type throws ClassCastException.
 */
final class AdBeanCallback implements ApiCallback {

    private final ResponseCallback callback;

    private AdBeanCallback(ResponseCallback callback) {
        this.callback = callback;
    }

    public static ApiCallback create(ResponseCallback callback) {
        return new AdBeanCallback(callback);
    }

    @Override
    public void onResult(Object response, ApiError error) {
        CourseApi.dispatchAds(callback, (RspAdBean) response, error);
    }
}
