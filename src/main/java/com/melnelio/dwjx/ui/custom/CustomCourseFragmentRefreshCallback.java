/*
 * Routes a response typed as RspCustomCourseTable to the fragment's onRefreshRsp.
 * CustomCourseFragmentTableCallback sends the same response type to onTableRsp instead, so the
 * choice of callback decides which handler runs.
 */
package com.melnelio.dwjx.ui.custom;

import com.melnelio.dwjx.base.server.ApiError;
import com.melnelio.dwjx.base.server.ResponseCallback;
import com.melnelio.dwjx.server.bean.custom.rsp.RspCustomCourseTable;

final class CustomCourseFragmentRefreshCallback implements ResponseCallback {
    private final CustomCourseFragment fragment;

    private CustomCourseFragmentRefreshCallback(CustomCourseFragment fragment) {
        this.fragment = fragment;
    }

    public static ResponseCallback create(CustomCourseFragment fragment) {
        return new CustomCourseFragmentRefreshCallback(fragment);
    }

    @Override
    public void onResponse(Object o, ApiError apiError) {
        // A result of another type throws ClassCastException at this cast, while null passes
        // through to onRefreshRsp.
        fragment.onRefreshRsp((RspCustomCourseTable) o, apiError);
    }
}
