/*
 * Hands the reply to a pay request to PayMainFragment.onResponsePay after casting the payload to
 * PayRecvPackage; null data reaches the fragment as null together with the error.
 */
package com.melnelio.dwjx.ui.pay;

import com.melnelio.dwjx.base.server.ApiError;
import com.melnelio.dwjx.base.server.ResponseCallback;
import com.melnelio.dwjx.server.bean.pay.PayRecvPackage;

final class PayResponseCallback implements ResponseCallback {

    private final PayMainFragment fragment;

    private PayResponseCallback(PayMainFragment fragment) {
        this.fragment = fragment;
    }

    public static ResponseCallback create(PayMainFragment fragment) {
        return new PayResponseCallback(fragment);
    }

    @Override
    public void onResponse(Object data, ApiError error) {
        fragment.onResponsePay((PayRecvPackage) data, error);
    }
}
