/*
 * Adapts a ResponseCallback<RspLearnList> to ApiCallback. The private constructor makes create the
 * only way in. onResult forwards the parsed RspLearnList and any ApiError, unchanged, to
 * ServerApi.dispatchLearnListResp for delivery.
 */
package com.melnelio.dwjx.server;

import com.melnelio.dwjx.base.server.ApiCallback;
import com.melnelio.dwjx.base.server.ApiError;
import com.melnelio.dwjx.base.server.ResponseCallback;
import com.melnelio.dwjx.server.bean.custom.rsp.RspLearnList;

final class LearnListCallback implements ApiCallback<RspLearnList> {

    private final ResponseCallback<RspLearnList> callback;

    private LearnListCallback(ResponseCallback<RspLearnList> callback) {
        this.callback = callback;
    }

    public static ApiCallback create(ResponseCallback<RspLearnList> callback) {
        return new LearnListCallback(callback);
    }

    @Override
    public void onResult(RspLearnList data, ApiError error) {
        ServerApi.dispatchLearnListResp(callback, data, error);
    }
}
