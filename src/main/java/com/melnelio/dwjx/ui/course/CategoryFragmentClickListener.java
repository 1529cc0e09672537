/*
 * Click listener that ignores which view was clicked and calls CategoryFragment.openSearch, so one
 * instance can serve any number of views.
 */
package com.melnelio.dwjx.ui.course;

import android.view.View;

final class CategoryFragmentClickListener implements View.OnClickListener {
  private final CategoryFragment fragment;

  private CategoryFragmentClickListener(CategoryFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(CategoryFragment fragment) {
    return new CategoryFragmentClickListener(fragment);
  }

  @Override
  public void onClick(View view) {
    this.fragment.openSearch();
  }
}
