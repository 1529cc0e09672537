/*
 * Hands a badge-list reply to MineFragment: onResponse casts the untyped result to RspBadgeList
 * and passes it, with any ApiError, to the fragment's static handler, using the strongly held
 * fragment.
 */
package com.melnelio.dwjx.ui.mime;

import com.melnelio.dwjx.base.server.ApiError;
import com.melnelio.dwjx.base.server.ResponseCallback;
import com.melnelio.dwjx.server.bean.mine.rsp.RspBadgeList;

final class BadgeListCallback implements ResponseCallback {
  private final MineFragment fragment;

  private BadgeListCallback(MineFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onResponse(Object response, ApiError error) {
    MineFragment.handleBadgeListResponse(fragment, (RspBadgeList) response, error);
  }

  public static ResponseCallback create(MineFragment fragment) {
    return new BadgeListCallback(fragment);
  }
}
