package com.melnelio.dwjx.ui.custom;

import com.melnelio.dwjx.base.server.ApiError;
import com.melnelio.dwjx.base.server.ResponseCallback;
import com.melnelio.dwjx.server.bean.custom.rsp.RspCustomCourseTable;

/**
 * Routes a table response to the activity's onCourseTableLoaded. It holds a strong reference to the
 * activity while the request keeps it.
 */
final class CustomCourseActivityTableCallback implements ResponseCallback {
    private final CustomCourseActivity activity;

    private CustomCourseActivityTableCallback(CustomCourseActivity activity) {
        this.activity = activity;
    }

    public static ResponseCallback create(CustomCourseActivity activity) {
        return new CustomCourseActivityTableCallback(activity);
    }

    @Override
    public void onResponse(Object o, ApiError apiError) {
        // Throws ClassCastException if the body is not an RspCustomCourseTable. A null body passes
        // through as null.
        CustomCourseActivity.onCourseTableLoaded(activity, (RspCustomCourseTable) o, apiError);
    }
}
