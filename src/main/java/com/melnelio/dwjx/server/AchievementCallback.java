package com.melnelio.dwjx.server;

import com.melnelio.dwjx.base.server.ApiCallback;
import com.melnelio.dwjx.base.server.ApiError;
import com.melnelio.dwjx.base.server.ResponseCallback;
import com.melnelio.dwjx.server.bean.course.rsp.RspAchievement;

/**
 * Casts the result to RspAchievement and leaves handling to CourseApi.dispatchPostedAchievement. A
 * non-null response of another type throws ClassCastException.
 */
final class AchievementCallback implements ApiCallback {

    private final ResponseCallback callback;

    private AchievementCallback(ResponseCallback callback) {
        this.callback = callback;
    }

    public static ApiCallback create(ResponseCallback callback) {
        return new AchievementCallback(callback);
    }

    @Override
    public void onResult(Object response, ApiError error) {
        CourseApi.dispatchPostedAchievement(callback, (RspAchievement) response, error);
    }
}
