/*
 * Adapts a ResponseCallback<RspRank> to ApiCallback, built only through create. onResult forwards
 * the parsed RspRank and any ApiError unchanged to ServerApi.dispatchRankResp.
 */
package com.melnelio.dwjx.server;

import com.melnelio.dwjx.base.server.ApiCallback;
import com.melnelio.dwjx.base.server.ApiError;
import com.melnelio.dwjx.base.server.ResponseCallback;
import com.melnelio.dwjx.server.bean.user.rsp.RspRank;

final class RankCallback implements ApiCallback<RspRank> {

    private final ResponseCallback<RspRank> callback;

    private RankCallback(ResponseCallback<RspRank> callback) {
        this.callback = callback;
    }

    public static ApiCallback create(ResponseCallback<RspRank> callback) {
        return new RankCallback(callback);
    }

    @Override
    public void onResult(RspRank data, ApiError error) {
        ServerApi.dispatchRankResp(callback, data, error);
    }
}
