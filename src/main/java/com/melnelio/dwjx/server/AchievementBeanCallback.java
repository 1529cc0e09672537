package com.melnelio.dwjx.server;

import com.melnelio.dwjx.base.server.ApiCallback;
import com.melnelio.dwjx.base.server.ApiError;
import com.melnelio.dwjx.base.server.ResponseCallback;
import com.melnelio.dwjx.server.bean.course.AchievementBean;

/**
 * Casts the result to AchievementBean and leaves handling to CourseApi.dispatchTodayAchievement. A
 * non-null response of another type throws ClassCastException.
 */
final class AchievementBeanCallback implements ApiCallback {

    private final ResponseCallback callback;

    private AchievementBeanCallback(ResponseCallback callback) {
        this.callback = callback;
    }

    public static ApiCallback create(ResponseCallback callback) {
        return new AchievementBeanCallback(callback);
    }

    @Override
    public void onResult(Object response, ApiError error) {
        CourseApi.dispatchTodayAchievement(callback, (AchievementBean) response, error);
    }
}
