/*
 * Delivers a response typed as RspCustomCourseTable to the LearnTrackFragment's onRefreshRsp.
 * LearnTrackTableCallback sends the same type to onTableRsp, so the callback chosen decides the
 * handler.
 */
package com.melnelio.dwjx.ui.custom;

import com.melnelio.dwjx.base.server.ApiError;
import com.melnelio.dwjx.base.server.ResponseCallback;
import com.melnelio.dwjx.server.bean.custom.rsp.RspCustomCourseTable;

final class LearnTrackRefreshCallback implements ResponseCallback {
    private final LearnTrackFragment fragment;

    private LearnTrackRefreshCallback(LearnTrackFragment fragment) {
        this.fragment = fragment;
    }

    public static ResponseCallback create(LearnTrackFragment fragment) {
        return new LearnTrackRefreshCallback(fragment);
    }

    @Override
    public void onResponse(Object o, ApiError apiError) {
        // A result of another type throws ClassCastException at this cast, while null passes
        // through.
        fragment.onRefreshRsp((RspCustomCourseTable) o, apiError);
    }
}
