/*
 * Handles the server's reply to an order-status update sent by PayOrderActivity.reportOrderStatus,
 * showing a confirmation toast only when the call succeeded.
 */
package com.melnelio.dwjx.ui.pay;

import com.melnelio.dwjx.base.server.ApiError;
import com.melnelio.dwjx.base.server.ResponseCallback;
import com.melnelio.dwjx.base.util.XLTToast;
import com.melnelio.dwjx.server.bean.pay.CommonRecvData;

final class PayOrderResponseCallback implements ResponseCallback {
    private final PayOrderActivity activity;
    private PayOrderResponseCallback(PayOrderActivity activity) {
        this.activity = activity;
    }

    public static ResponseCallback create(PayOrderActivity activity) {
        return new PayOrderResponseCallback(activity);
    }

    @Override
    public void onResponse(Object data, ApiError apiError) {
        CommonRecvData recvData = (CommonRecvData) data;
        // All three conditions must hold: no ApiError, a payload, and res equal to 1; any other
        // outcome is silent, so the activity never learns the update was rejected.
        if (apiError == null
                && recvData != null
                && recvData.res == 1) {
            XLTToast.makeText(activity, "订单确认成功").show();
        }
    }
}
