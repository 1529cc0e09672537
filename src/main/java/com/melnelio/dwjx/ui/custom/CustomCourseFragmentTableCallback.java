/*
 * Routes a response typed as RspCustomCourseTable to the fragment's onTableRsp. It mirrors
 * CustomCourseFragmentRefreshCallback, which sends the same response type to onRefreshRsp.
 */
package com.melnelio.dwjx.ui.custom;

import com.melnelio.dwjx.base.server.ApiError;
import com.melnelio.dwjx.base.server.ResponseCallback;
import com.melnelio.dwjx.server.bean.custom.rsp.RspCustomCourseTable;

final class CustomCourseFragmentTableCallback implements ResponseCallback {
    private final CustomCourseFragment fragment;

    private CustomCourseFragmentTableCallback(CustomCourseFragment fragment) {
        this.fragment = fragment;
    }

    public static ResponseCallback create(CustomCourseFragment fragment) {
        return new CustomCourseFragmentTableCallback(fragment);
    }

    @Override
    public void onResponse(Object o, ApiError apiError) {
        // A result of another type throws ClassCastException at this cast, while null passes
        // through to onTableRsp.
        fragment.onTableRsp((RspCustomCourseTable) o, apiError);
    }
}
