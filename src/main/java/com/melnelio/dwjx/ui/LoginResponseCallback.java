/*
 * Stateless shared callback that posts LoginEvent(true) on the default EventBus when a response
 * arrives without error. On error it posts nothing, so subscribers only hear of successful logins.
 */
package com.melnelio.dwjx.ui;

import com.melnelio.dwjx.base.server.ApiError;
import com.melnelio.dwjx.base.server.ResponseCallback;
import com.melnelio.dwjx.holder.LoginEvent;

import org.greenrobot.eventbus.EventBus;

final class LoginResponseCallback implements ResponseCallback {

    private static final LoginResponseCallback INSTANCE = new LoginResponseCallback();

    private LoginResponseCallback() {
    }

    public static ResponseCallback getInstance() {
        return INSTANCE;
    }

    @Override
    public void onResponse(  Object response,  ApiError error) {
        if (error == null)
            EventBus.getDefault().post(new LoginEvent(true));
    }
}
