package com.melnelio.dwjx.ui.mime;

import android.view.View;

/**
 * Sends profile (avatar) clicks to MineFragment.handleHeaderClick. It holds a strong reference
 * to the fragment.
 */
final class MineProfileClickListener implements View.OnClickListener {
  private final MineFragment fragment;

  private MineProfileClickListener(MineFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    MineFragment.handleHeaderClick(fragment, view);
  }

  public static View.OnClickListener create(MineFragment fragment) {
    return new MineProfileClickListener(fragment);
  }
}
