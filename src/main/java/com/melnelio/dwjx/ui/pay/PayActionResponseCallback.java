/*
 * Carries the pay type chosen at request time into the reply, because ResponseCallback delivers
 * only data and error, then passes all three to PayMainFragment.onResponsePayAction.
 */
package com.melnelio.dwjx.ui.pay;

import com.melnelio.dwjx.base.server.ApiError;
import com.melnelio.dwjx.base.server.ResponseCallback;
import com.melnelio.dwjx.server.bean.pay.CommonRecvData;

final class PayActionResponseCallback implements ResponseCallback {

    private final PayMainFragment fragment;
    private final int payType;

    private PayActionResponseCallback(PayMainFragment fragment, int payType) {
        this.fragment = fragment;
        this.payType = payType;
    }

    public static ResponseCallback create(PayMainFragment fragment, int payType) {
        return new PayActionResponseCallback(fragment, payType);
    }

    @Override
    public void onResponse(Object data, ApiError error) {
        // The payload is cast to CommonRecvData; null passes through unchanged with the error.
        fragment.onResponsePayAction(payType, (CommonRecvData) data, error);
    }
}
