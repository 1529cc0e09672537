/*
 * Posts order requests as JSON through the shared GsonProvider, pairing each with a wrapper that
 * casts the parsed response before it reaches the caller.
 */
package com.melnelio.dwjx.server;

import com.google.gson.JsonObject;
import com.melnelio.dwjx.base.okhttp.GsonProvider;
import com.melnelio.dwjx.base.server.ResponseCallback;
import com.melnelio.dwjx.server.bean.pay.CommonRecvData;
import com.melnelio.dwjx.server.bean.pay.OrderSendPackage;
import com.melnelio.dwjx.server.bean.user.rsp.RspIntegral;

public class OrderApi {

    public static void requestPointDetail(int page, ResponseCallback<RspIntegral> callback) {
        JsonObject paras = new JsonObject();
        // The body holds only the page number, so page 3 sends {"page":3}.
        paras.addProperty("page", page);
        GsonProvider.getInstance().sendJson("classroom.php?mod=pointdetail&cmdcode=99", RspIntegral.class,
                IntegralCallback2.create(callback),
                paras.toString());
    }

    public static void requestUpdateOrder(OrderSendPackage osp,
                                          ResponseCallback<CommonRecvData> callback) {
        // The whole OrderSendPackage is serialized with the provider's own Gson, so its fields
        // define the request body.
        GsonProvider.getInstance().sendJson("user.php?mod=updateorder", CommonRecvData.class,
                OrderUpdateCallback.create(callback),
                GsonProvider.getInstance().getGson().toJson(osp));
    }

}
