/*
 * Bridges a generic ResponseCallback to LoginMainActivity: create wraps an activity, and each
 * response is cast to RspLogin and passed with its error to the static onLoginStatus.
 */
package com.melnelio.dwjx.ui.user;

import com.melnelio.dwjx.base.server.ApiError;
import com.melnelio.dwjx.base.server.ResponseCallback;
import com.melnelio.dwjx.base.server.bean.RspLogin;

final class LoginStatusCallback implements ResponseCallback {
  private final LoginMainActivity activity;

  private LoginStatusCallback(LoginMainActivity activity) {
    this.activity = activity;
  }

  public static ResponseCallback create(LoginMainActivity activity) {
    return new LoginStatusCallback(activity);
  }

  @Override
  public void onResponse(Object data, ApiError error) {
    LoginMainActivity.onLoginStatus(this.activity, (RspLogin) data, error);
  }
}
