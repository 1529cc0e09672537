/*
 * Hands the reply to a goods-list request to PayMainFragment.onResponseGoodsList after casting the
 * payload to GoodsRecvPackage; create is the only way to build one.
 */
package com.melnelio.dwjx.ui.pay;

import com.melnelio.dwjx.base.server.ApiError;
import com.melnelio.dwjx.base.server.ResponseCallback;
import com.melnelio.dwjx.server.bean.pay.GoodsRecvPackage;

final class GoodsListResponseCallback implements ResponseCallback {

    private final PayMainFragment fragment;

    private GoodsListResponseCallback(PayMainFragment fragment) {
        this.fragment = fragment;
    }

    public static ResponseCallback create(PayMainFragment fragment) {
        return new GoodsListResponseCallback(fragment);
    }

    @Override
    public void onResponse(Object data, ApiError error) {
        // A null payload survives the cast, so the fragment receives null together with the error.
        fragment.onResponseGoodsList((GoodsRecvPackage) data, error);
    }
}
