/*
 * Turns a swipe-to-refresh gesture into a call to the held fragment's refreshData; create returns
 * it typed as the SwipeRefreshLayout listener interface.
 */
package com.melnelio.dwjx.ui.mime;

import android.support.v4.widget.SwipeRefreshLayout;

final class MineRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
  private final MineFragment fragment;

  private MineRefreshListener(MineFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onRefresh() {
    fragment.refreshData();
  }

  public static SwipeRefreshLayout.OnRefreshListener create(MineFragment fragment) {
    return new MineRefreshListener(fragment);
  }
}
