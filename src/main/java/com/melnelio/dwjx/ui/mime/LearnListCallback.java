/*
 * Relays a learn-list reply to MineFragment by casting the result to RspLearnList and calling
 * handleLearnListResponse with the held fragment and any ApiError; create returns it as a plain
 * ResponseCallback.
 */
package com.melnelio.dwjx.ui.mime;

import com.melnelio.dwjx.base.server.ApiError;
import com.melnelio.dwjx.base.server.ResponseCallback;
import com.melnelio.dwjx.server.bean.custom.rsp.RspLearnList;

final class LearnListCallback implements ResponseCallback {
  private final MineFragment fragment;

  private LearnListCallback(MineFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onResponse(Object response, ApiError error) {
    MineFragment.handleLearnListResponse(fragment, (RspLearnList) response, error);
  }

  public static ResponseCallback create(MineFragment fragment) {
    return new LearnListCallback(fragment);
  }
}
