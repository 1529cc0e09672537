/*
 * Bridges a generic ResponseCallback to AllRankFragment: create wraps a fragment, and each
 * response is cast to RspRank and passed with its error to the fragment's static onRankLoaded.
 */
package com.melnelio.dwjx.ui.user;

import com.melnelio.dwjx.base.server.ApiError;
import com.melnelio.dwjx.base.server.ResponseCallback;
import com.melnelio.dwjx.server.bean.user.rsp.RspRank;

final class AllRankResponseCallback implements ResponseCallback {
  private final AllRankFragment fragment;

  private AllRankResponseCallback(AllRankFragment fragment) {
    this.fragment = fragment;
  }

  public static ResponseCallback create(AllRankFragment fragment) {
    return new AllRankResponseCallback(fragment);
  }

  @Override
  public void onResponse(Object data, ApiError error) {
    AllRankFragment.onRankLoaded(this.fragment, (RspRank) data, error);
  }
}
