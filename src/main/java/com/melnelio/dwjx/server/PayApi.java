/*
 * Sends pay, coupon and goods requests: each serializes its send package with the provider's Gson,
 * posts it as JSON to its endpoint, and routes the response, parsed into the matching receive
 * class, through a wrapper that casts it for the caller.
 */
package com.melnelio.dwjx.server;

import com.melnelio.dwjx.base.okhttp.GsonProvider;
import com.melnelio.dwjx.base.server.ResponseCallback;
import com.melnelio.dwjx.server.bean.pay.CouponRecvPackage;
import com.melnelio.dwjx.server.bean.pay.CouponSendPackage;
import com.melnelio.dwjx.server.bean.pay.GoodsRecvPackage;
import com.melnelio.dwjx.server.bean.pay.GoodsSendPackage;
import com.melnelio.dwjx.server.bean.pay.PayRecvPackage;
import com.melnelio.dwjx.server.bean.pay.PaySendPackage;

public class PayApi {

    public static void requestPay(PaySendPackage psp, ResponseCallback<PayRecvPackage> callback) {
        // PayCallback casts to PayRecvPackage, matching the class passed here; changing one
        // without the other makes the cast fail for non-null responses.
        GsonProvider.getInstance().sendJson("user.php?mod=buy", PayRecvPackage.class,
                PayCallback.create(callback), GsonProvider.getInstance().getGson().toJson(psp));
    }

    public static void requestCoupon(CouponSendPackage csp, ResponseCallback<CouponRecvPackage> callback) {
        GsonProvider.getInstance().sendJson("my.php?mod=getcoupon_by_invicode", CouponRecvPackage.class,
                CouponCallback.create(callback), GsonProvider.getInstance().getGson().toJson(csp));
    }

    public static void requestGoods(GoodsSendPackage gsp, ResponseCallback<GoodsRecvPackage> callback) {
        GsonProvider.getInstance().sendJson("user.php?mod=shopping", GoodsRecvPackage.class,
                GoodsCallback.create(callback), GsonProvider.getInstance().getGson().toJson(gsp));
    }
}
