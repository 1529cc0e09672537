/*
 * Routes each click and its view to MineFragment.handleLearnClick for the held fragment; the
 * private constructor makes create the only way in.
 */
package com.melnelio.dwjx.ui.mime;

import android.view.View;

final class MineLearnClickListener implements View.OnClickListener {
  private final MineFragment fragment;

  private MineLearnClickListener(MineFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    MineFragment.handleLearnClick(fragment, view);
  }

  public static View.OnClickListener create(MineFragment fragment) {
    return new MineLearnClickListener(fragment);
  }
}
