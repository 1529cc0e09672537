/*
 * Passes an order list page to a ResponseCallback as an RspOrderInfo, together with the error; if
 * the handler is null, the response is dropped.
 */
package com.melnelio.dwjx.server;

import android.support.annotation.Nullable;

import com.melnelio.dwjx.base.server.ApiCallback;
import com.melnelio.dwjx.base.server.ApiError;
import com.melnelio.dwjx.base.server.ResponseCallback;
import com.melnelio.dwjx.server.bean.mine.rsp.RspOrderInfo;

final class OrderListCallback implements ApiCallback {

    private final ResponseCallback handler;

    private OrderListCallback(ResponseCallback handler) {
        this.handler = handler;
    }

    public static ApiCallback create(ResponseCallback handler) {
        return new OrderListCallback(handler);
    }

    @Override
    public void onResult(@Nullable Object result, @Nullable ApiError error) {
        if (handler != null) {
            // Casting null is legal, so a failed page request still reaches the handler with its
            // error.
            handler.onResponse((RspOrderInfo) result, error);
        }
    }
}
