/*
 * Turns a ResponseCallback<RspTodayCourse> into an ApiCallback. The private constructor leaves
 * create as the only factory. onResult forwards the parsed reply and any ApiError unchanged to
 * ServerApi.dispatchTodayCourseResp, which delivers them.
 */
package com.melnelio.dwjx.server;

import com.melnelio.dwjx.base.server.ApiCallback;
import com.melnelio.dwjx.base.server.ApiError;
import com.melnelio.dwjx.base.server.ResponseCallback;
import com.melnelio.dwjx.server.bean.today.rsp.RspTodayCourse;

final class TodayCourseCallback implements ApiCallback<RspTodayCourse> {

    private final ResponseCallback<RspTodayCourse> callback;

    private TodayCourseCallback(ResponseCallback<RspTodayCourse> callback) {
        this.callback = callback;
    }

    public static ApiCallback create(ResponseCallback<RspTodayCourse> callback) {
        return new TodayCourseCallback(callback);
    }

    @Override
    public void onResult(RspTodayCourse data, ApiError error) {
        ServerApi.dispatchTodayCourseResp(callback, data, error);
    }
}
