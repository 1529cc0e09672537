package com.melnelio.dwjx.ui.today;

import com.melnelio.dwjx.base.server.ApiError;
import com.melnelio.dwjx.base.server.ResponseCallback;
import com.melnelio.dwjx.server.bean.today.rsp.RspStudyPlan;

/**
 * Callback for the study plan request of a pull-to-refresh. It also casts to RspStudyPlan, but
 * forwards to the refresh handler rather than the first load's one.
 */
final class CourseLoadListener implements ResponseCallback {
    private final TodayMainFragment fragment;

    private CourseLoadListener(TodayMainFragment fragment) {
        this.fragment = fragment;
    }

    public static ResponseCallback create(TodayMainFragment fragment) {
        return new CourseLoadListener(fragment);
    }

    @Override
    public void onResponse(Object response, ApiError error) {
        TodayMainFragment.onStudyPlanRefreshed(this.fragment, (RspStudyPlan)response, error);
    }
}
