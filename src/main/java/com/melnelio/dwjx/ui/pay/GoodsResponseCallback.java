/*
 * Forwards a generic server response to the coupon screen's goods handler. The untyped result is
 * cast to GoodsRecvPackage and passed, with the error, to onResponseGoods on the wrapped activity.
 */
package com.melnelio.dwjx.ui.pay;

import com.melnelio.dwjx.base.server.ApiError;
import com.melnelio.dwjx.base.server.ResponseCallback;
import com.melnelio.dwjx.server.bean.pay.GoodsRecvPackage;

final class GoodsResponseCallback implements ResponseCallback {

    private final ShowCouponActivity activity;

    private GoodsResponseCallback(ShowCouponActivity activity) {
        this.activity = activity;
    }

    public static ResponseCallback create(ShowCouponActivity activity) {
        return new GoodsResponseCallback(activity);
    }

    @Override
    public void onResponse(Object rsp, ApiError error) {
        // A null response reaches the activity as null, and a wrong type throws
        // ClassCastException.
        activity.onResponseGoods((GoodsRecvPackage) rsp, error);
    }

}
