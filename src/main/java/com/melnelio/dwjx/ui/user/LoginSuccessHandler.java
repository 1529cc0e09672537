/*
 * Adapts the generic response callback to the activity's re-login handler, casting the reply to
 * RspLogin and passing the error along unchanged.
 */
package com.melnelio.dwjx.ui.user;

import com.melnelio.dwjx.base.server.ApiError;
import com.melnelio.dwjx.base.server.ResponseCallback;
import com.melnelio.dwjx.base.server.bean.RspLogin;

/**
 * Response callback that forwards a login reply and its error to onReLoginResult.
 */
final class LoginSuccessHandler implements ResponseCallback {
  private final LoginMainActivity activity;

  private LoginSuccessHandler(LoginMainActivity activity) {
    this.activity = activity;
  }

  public static ResponseCallback create(LoginMainActivity activity) {
    return new LoginSuccessHandler(activity);
  }

  @Override
  public void onResponse(Object response, ApiError error) {
		// A null reply passes the cast, so the handler must accept a null RspLogin; any other type
		// throws ClassCastException.
		activity.onReLoginResult((RspLogin)response,error);
  }
}
