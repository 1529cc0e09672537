/*
 * ApiCallback adapter for the today package's RspStudyPlan, not the course package's class of the
 * same name. create stores the caller's callback, and onResult forwards data and error unchanged
 * to ServerApi.dispatchTodayStudyPlanResp.
 */
package com.melnelio.dwjx.server;

import com.melnelio.dwjx.base.server.ApiCallback;
import com.melnelio.dwjx.base.server.ApiError;
import com.melnelio.dwjx.base.server.ResponseCallback;
import com.melnelio.dwjx.server.bean.today.rsp.RspStudyPlan;

final class TodayStudyPlanCallback implements ApiCallback<RspStudyPlan> {

    private final ResponseCallback<RspStudyPlan> callback;

    private TodayStudyPlanCallback(ResponseCallback<RspStudyPlan> callback) {
        this.callback = callback;
    }

    public static ApiCallback create(ResponseCallback<RspStudyPlan> callback) {
        return new TodayStudyPlanCallback(callback);
    }

    @Override
    public void onResult(RspStudyPlan data, ApiError error) {
        ServerApi.dispatchTodayStudyPlanResp(callback, data, error);
    }
}
