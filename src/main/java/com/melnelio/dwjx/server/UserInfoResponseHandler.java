/*
 * Turns the user info request's untyped result into a typed call: the handler from create is kept
 * unchanged, and each result is cast to IntegratedEduBean.UserInfo before
 * UserInfoApi.dispatchUserInfo receives handler, result and error together.
 */
package com.melnelio.dwjx.server;

import com.melnelio.dwjx.base.server.ApiCallback;
import com.melnelio.dwjx.base.server.ApiError;
import com.melnelio.dwjx.base.server.ResponseCallback;
import com.melnelio.dwjx.server.bean.user.IntegratedEduBean;

/**
 * Adapts a ResponseCallback to ApiCallback by handing each user info result to
 * UserInfoApi.dispatchUserInfo.
 */
final class UserInfoResponseHandler implements ApiCallback {

    private final ResponseCallback handler;

    private UserInfoResponseHandler(ResponseCallback src) {
        handler = src;
    }

    public static ApiCallback create(ResponseCallback src) {
        return new UserInfoResponseHandler(src);
    }

    @Override
    public void onResult(Object res, ApiError error) {
        // No null check on handler is made here, so a null passed to create still reaches
        // dispatchUserInfo; a non-null result of another class fails the cast first.
        UserInfoApi.dispatchUserInfo(handler, (IntegratedEduBean.UserInfo) res, error);
    }
}
