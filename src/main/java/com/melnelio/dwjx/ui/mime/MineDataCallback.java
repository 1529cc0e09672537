/*
 * Passes a mine-data reply to MineFragment: the untyped response is cast to RspMineData and
 * handed, together with any ApiError, to handleMineDataResponse for the fragment held since
 * construction.
 */
package com.melnelio.dwjx.ui.mime;

import com.melnelio.dwjx.base.server.ApiError;
import com.melnelio.dwjx.base.server.ResponseCallback;
import com.melnelio.dwjx.server.bean.course.rsp.RspMineData;

final class MineDataCallback implements ResponseCallback {
  private final MineFragment fragment;

  private MineDataCallback(MineFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onResponse(Object response, ApiError error) {
    MineFragment.handleMineDataResponse(fragment, (RspMineData) response, error);
  }

  public static ResponseCallback create(MineFragment fragment) {
    return new MineDataCallback(fragment);
  }
}
