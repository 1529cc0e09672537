/*
 * Runnable that carries one float, fixed when it is created, to
 * CategoryDetailFragment.applyHeaderHeight, so the value is applied whenever the runnable is
 * posted or run.
 */
package com.melnelio.dwjx.ui.course;

final class CategoryDetailRunnable implements Runnable {
  private final CategoryDetailFragment fragment;
  private final float value;

  private CategoryDetailRunnable(CategoryDetailFragment fragment, float value) {
    this.fragment = fragment;
    this.value = value;
  }

  public static Runnable create(CategoryDetailFragment fragment, float value) {
    return new CategoryDetailRunnable(fragment, value);
  }

  @Override
  public void run() {
    this.fragment.applyHeaderHeight(this.value);
  }
}
