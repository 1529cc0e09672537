/*
 * Implements ApiCallback for AdviseFragment: onResult casts the payload to RspAdviseInfo and
 * passes it with the ApiError to onAdviseInfo.
 */
package com.melnelio.dwjx.ui.course;

import com.melnelio.dwjx.base.server.ApiCallback;
import com.melnelio.dwjx.base.server.ApiError;
import com.melnelio.dwjx.server.bean.mine.rsp.RspAdviseInfo;

final class AdviseInfoResponseListener implements ApiCallback {
    private final AdviseFragment fragment;

    private AdviseInfoResponseListener(AdviseFragment fragment) {
        this.fragment = fragment;
    }

    public static ApiCallback create(AdviseFragment fragment) {
        return new AdviseInfoResponseListener(fragment);
    }

    @Override
    public void onResult(Object data, ApiError error) {
        // Null passes the cast, but a payload of another type throws ClassCastException.
        fragment.onAdviseInfo((RspAdviseInfo) data, error);
    }
}
