/*
 * Routes a course table response to AdjustCoursePlanActivity.onCourseTableResponse, typing the
 * payload as RspCustomCourseTable and passing the ApiError through.
 */
package com.melnelio.dwjx.ui.course;

import com.melnelio.dwjx.base.server.ApiError;
import com.melnelio.dwjx.base.server.ResponseCallback;
import com.melnelio.dwjx.server.bean.custom.rsp.RspCustomCourseTable;

final class AdjustCoursePlanResponseListener implements ResponseCallback {
    private final AdjustCoursePlanActivity activity;

    private AdjustCoursePlanResponseListener(AdjustCoursePlanActivity activity) {
        this.activity = activity;
    }

    public static ResponseCallback create(AdjustCoursePlanActivity activity) {
        return new AdjustCoursePlanResponseListener(activity);
    }

    @Override
    public void onResponse(Object data, ApiError error) {
        // Only an RspCustomCourseTable or null passes this cast; any other payload throws
        // ClassCastException.
        activity.onCourseTableResponse((RspCustomCourseTable) data, error);
    }
}
