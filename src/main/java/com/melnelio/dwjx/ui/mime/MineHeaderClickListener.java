/*
 * Sends each click and its view to the static MineFragment.handleHeaderClick along with the
 * fragment held since construction.
 */
package com.melnelio.dwjx.ui.mime;

import android.view.View;

final class MineHeaderClickListener implements View.OnClickListener {
  private final MineFragment fragment;

  private MineHeaderClickListener(MineFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    MineFragment.handleHeaderClick(fragment, view);
  }

  public static View.OnClickListener create(MineFragment fragment) {
    return new MineHeaderClickListener(fragment);
  }
}
