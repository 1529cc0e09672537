/*
 * Delivers a user-info reply to MineFragment: the result is cast to RspUserInfo and passed with
 * any ApiError to handleUserInfoResponse for the fragment held since construction.
 */
package com.melnelio.dwjx.ui.mime;

import com.melnelio.dwjx.base.server.ApiError;
import com.melnelio.dwjx.base.server.ResponseCallback;
import com.melnelio.dwjx.server.bean.mine.rsp.RspUserInfo;

final class UserInfoCallback implements ResponseCallback {
  private final MineFragment fragment;

  private UserInfoCallback(MineFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onResponse(Object response, ApiError error) {
    MineFragment.handleUserInfoResponse(fragment, (RspUserInfo) response, error);
  }

  public static ResponseCallback create(MineFragment fragment) {
    return new UserInfoCallback(fragment);
  }
}
