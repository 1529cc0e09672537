/*
 * Passes the invited friend page to a ResponseCallback as an RspInvitedFriend, together with any
 * error; if no handler was given, nothing is delivered.
 */
package com.melnelio.dwjx.server;

import android.support.annotation.Nullable;

import com.melnelio.dwjx.base.server.ApiCallback;
import com.melnelio.dwjx.base.server.ApiError;
import com.melnelio.dwjx.base.server.ResponseCallback;
import com.melnelio.dwjx.server.bean.user.rsp.RspInvitedFriend;

final class InvitedFriendCallback implements ApiCallback {
    private final ResponseCallback handler;

    private InvitedFriendCallback(ResponseCallback handler) {
        this.handler = handler;
    }

    public static ApiCallback create(ResponseCallback handler) {
        return new InvitedFriendCallback(handler);
    }

    @Override
    public void onResult(@Nullable Object result, @Nullable ApiError error) {
        if (handler != null) {
            // A null result from a failed request passes the cast, so the handler still receives
            // the error.
            handler.onResponse((RspInvitedFriend) result, error);
        }
    }
}
