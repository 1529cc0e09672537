package com.melnelio.dwjx.ui.mime;

import android.view.View;

/**
 * Sends badge clicks to MineFragment.clickMyBadge. It holds a strong reference to the
 * fragment.
 */
final class MineBadgeClickListener implements View.OnClickListener {
  private final MineFragment fragment;

  private MineBadgeClickListener(MineFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    fragment.clickMyBadge(view);
  }

  public static View.OnClickListener create(MineFragment fragment) {
    return new MineBadgeClickListener(fragment);
  }
}
