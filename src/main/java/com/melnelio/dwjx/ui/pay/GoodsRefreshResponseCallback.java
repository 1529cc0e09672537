/*
 * Hands the reply to a goods refresh request to PayMainFragment.onResponseGoodsRefresh after
 * casting the payload to GoodsRecvPackage; create is the only way to build one.
 */
package com.melnelio.dwjx.ui.pay;

import com.melnelio.dwjx.base.server.ApiError;
import com.melnelio.dwjx.base.server.ResponseCallback;
import com.melnelio.dwjx.server.bean.pay.GoodsRecvPackage;

final class GoodsRefreshResponseCallback implements ResponseCallback {

    private final PayMainFragment fragment;

    private GoodsRefreshResponseCallback(PayMainFragment fragment) {
        this.fragment = fragment;
    }

    public static ResponseCallback create(PayMainFragment fragment) {
        return new GoodsRefreshResponseCallback(fragment);
    }

    @Override
    public void onResponse(Object data, ApiError error) {
        // A null payload survives the cast, so the fragment receives null together with the error.
        fragment.onResponseGoodsRefresh((GoodsRecvPackage) data, error);
    }
}
