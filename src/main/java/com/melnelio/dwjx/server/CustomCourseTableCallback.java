/*
 * Adapts a ResponseCallback<RspCustomCourseTable> to ApiCallback. The private constructor stores
 * the caller's callback, so create is the only way to build one. onResult forwards the parsed
 * table and any ApiError unchanged to ServerApi.dispatchCustomCourseTableResp.
 */
package com.melnelio.dwjx.server;

import com.melnelio.dwjx.base.server.ApiCallback;
import com.melnelio.dwjx.base.server.ApiError;
import com.melnelio.dwjx.base.server.ResponseCallback;
import com.melnelio.dwjx.server.bean.custom.rsp.RspCustomCourseTable;

final class CustomCourseTableCallback implements ApiCallback<RspCustomCourseTable> {

    private final ResponseCallback<RspCustomCourseTable> callback;

    private CustomCourseTableCallback(ResponseCallback<RspCustomCourseTable> callback) {
        this.callback = callback;
    }

    public static ApiCallback create(ResponseCallback<RspCustomCourseTable> callback) {
        return new CustomCourseTableCallback(callback);
    }

    @Override
    public void onResult(RspCustomCourseTable data, ApiError error) {
        ServerApi.dispatchCustomCourseTableResp(callback, data, error);
    }
}
