/*
 * Wraps another ResponseCallback so that an advise list response goes to the static
 * AdviseListFragment.handleAdviseList, together with that wrapped callback, the payload cast to
 * RspAdviseList and the ApiError.
 */
package com.melnelio.dwjx.ui.course;

import com.melnelio.dwjx.base.server.ApiError;
import com.melnelio.dwjx.base.server.ResponseCallback;
import com.melnelio.dwjx.server.bean.mine.rsp.RspAdviseList;

final class AdviseListResponseListener implements ResponseCallback {
    /**
     * This is the listener's only state, and it is handed to handleAdviseList on each response.
     */
    private final ResponseCallback listener;

    private AdviseListResponseListener(ResponseCallback listener) {
        this.listener = listener;
    }

    public static ResponseCallback create(ResponseCallback listener) {
        return new AdviseListResponseListener(listener);
    }

    @Override
    public void onResponse(Object data, ApiError error) {
        AdviseListFragment.handleAdviseList(listener, (RspAdviseList) data, error);
    }
}
