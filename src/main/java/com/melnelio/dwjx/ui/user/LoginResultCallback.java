/*
 * Bridges a generic ResponseCallback to LoginMainActivity: create wraps an activity, and each
 * response is cast to RspLogin and passed with its error to the static onLoginResult.
 */
package com.melnelio.dwjx.ui.user;

import com.melnelio.dwjx.base.server.ApiError;
import com.melnelio.dwjx.base.server.ResponseCallback;
import com.melnelio.dwjx.base.server.bean.RspLogin;

final class LoginResultCallback implements ResponseCallback {
  private final LoginMainActivity activity;

  private LoginResultCallback(LoginMainActivity activity) {
    this.activity = activity;
  }

  public static ResponseCallback create(LoginMainActivity activity) {
    return new LoginResultCallback(activity);
  }

  @Override
  public void onResponse(Object data, ApiError error) {
    LoginMainActivity.onLoginResult(this.activity, (RspLogin) data, error);
  }
}
