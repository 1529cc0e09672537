/*
 * Callback for the study plan request of the first load. It casts the response to RspStudyPlan and
 * forwards it with any ApiError to onStudyPlanLoaded, while the refresh callback goes to
 * onStudyPlanRefreshed.
 */
package com.melnelio.dwjx.ui.today;

import com.melnelio.dwjx.base.server.ApiError;
import com.melnelio.dwjx.base.server.ResponseCallback;
import com.melnelio.dwjx.server.bean.today.rsp.RspStudyPlan;

final class StudyPlanLoadListener implements ResponseCallback {
    private final TodayMainFragment fragment;

    private StudyPlanLoadListener(TodayMainFragment fragment) {
        this.fragment = fragment;
    }

    public static ResponseCallback create(TodayMainFragment fragment) {
        return new StudyPlanLoadListener(fragment);
    }

    @Override
    public void onResponse(Object response, ApiError error) {
        TodayMainFragment.onStudyPlanLoaded(this.fragment, (RspStudyPlan)response, error);
    }
}
