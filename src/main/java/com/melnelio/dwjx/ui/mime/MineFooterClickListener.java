/*
 * Forwards each click, with the clicked view, to MineFragment.handleFooterClick for the held
 * fragment; create returns it as a plain OnClickListener.
 */
package com.melnelio.dwjx.ui.mime;

import android.view.View;

final class MineFooterClickListener implements View.OnClickListener {
  private final MineFragment fragment;

  private MineFooterClickListener(MineFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    MineFragment.handleFooterClick(fragment, view);
  }

  public static View.OnClickListener create(MineFragment fragment) {
    return new MineFooterClickListener(fragment);
  }
}
