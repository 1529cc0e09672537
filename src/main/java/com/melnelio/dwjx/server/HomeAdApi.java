/*
 * Requests home-screen advertisements for one position and forwards the parsed
 * RspHomeAdvertisement and error to the caller's callback unchanged.
 */
package com.melnelio.dwjx.server;

import com.google.gson.JsonObject;
import com.melnelio.dwjx.base.okhttp.GsonProvider;
import com.melnelio.dwjx.base.server.ApiCallback;
import com.melnelio.dwjx.base.server.ApiError;
import com.melnelio.dwjx.base.server.ResponseCallback;
import com.melnelio.dwjx.server.bean.operation.RspHomeAdvertisement;

public class HomeAdApi {

    public final static String AD_URL = "user.php?mod=ad&cmdcode=15";

    public static void requestHomeAdvertisement(int advPosition, final ResponseCallback<RspHomeAdvertisement> callback) {
        // The body is a one-field JSON object sent as a string; advPosition 2 becomes
        // {"advPosition":2}.
        JsonObject paras = new JsonObject();
        paras.addProperty("advPosition", advPosition);
        GsonProvider.getInstance().sendJson(AD_URL, RspHomeAdvertisement.class,
                new ApiCallback<RspHomeAdvertisement>() {
                    @Override
                    public void onResult(RspHomeAdvertisement response, ApiError err) {
                        // No filtering here: a null response paired with an error reaches the
                        // callback as is.
                        callback.onResponse(response, err);
                    }
                }, paras.toString());
    }

}
