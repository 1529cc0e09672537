package com.melnelio.dwjx.server;

import com.melnelio.dwjx.base.server.ApiCallback;
import com.melnelio.dwjx.base.server.ApiError;
import com.melnelio.dwjx.base.server.ResponseCallback;
import com.melnelio.dwjx.server.bean.course.rsp.RspHotBean;

/**
 * Casts the result to RspHotBean and leaves handling to CourseApi.dispatchSearchKeywords. A non-null
 * response of another type throws ClassCastException.
 */
final class HotBeanCallback implements ApiCallback {

    private final ResponseCallback callback;

    private HotBeanCallback(ResponseCallback callback) {
        this.callback = callback;
    }

    public static ApiCallback create(ResponseCallback callback) {
        return new HotBeanCallback(callback);
    }

    @Override
    public void onResult(Object response, ApiError error) {
        CourseApi.dispatchSearchKeywords(callback, (RspHotBean) response, error);
    }
}
