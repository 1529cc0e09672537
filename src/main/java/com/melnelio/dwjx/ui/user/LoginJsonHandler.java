/*
 * Adapts the generic response callback to the activity's QQ login handler, casting the reply to
 * JsonObject and passing the error along unchanged.
 */
package com.melnelio.dwjx.ui.user;

import com.google.gson.JsonObject;
import com.melnelio.dwjx.base.server.ApiError;
import com.melnelio.dwjx.base.server.ResponseCallback;

/**
 * Response callback that forwards a JSON reply and its error to onQQLoginResult.
 */
final class LoginJsonHandler implements ResponseCallback {
  private final LoginMainActivity activity;

  private LoginJsonHandler(LoginMainActivity activity) {
    this.activity = activity;
  }

  public static ResponseCallback create(LoginMainActivity activity) {
    return new LoginJsonHandler(activity);
  }

  @Override
  public void onResponse(Object response, ApiError error) {
    // A null reply passes the cast, while any other non-JsonObject reply throws
    // ClassCastException.
    activity.onQQLoginResult((JsonObject)response,error);
  }
}
