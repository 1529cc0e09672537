/*
 * Forwards each click and its view to the static MineFragment.handleSettingsClick for the held
 * fragment; the private constructor leaves create as the only factory.
 */
package com.melnelio.dwjx.ui.mime;

import android.view.View;

final class MineSettingsClickListener implements View.OnClickListener {
  private final MineFragment fragment;

  private MineSettingsClickListener(MineFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    MineFragment.handleSettingsClick(fragment, view);
  }

  public static View.OnClickListener create(MineFragment fragment) {
    return new MineSettingsClickListener(fragment);
  }
}
