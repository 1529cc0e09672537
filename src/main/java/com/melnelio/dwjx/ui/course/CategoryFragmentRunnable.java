/*
 * Runnable that calls CategoryFragment.scrollToTarget when run, so the scroll can be posted or
 * delayed instead of running at once.
 */
package com.melnelio.dwjx.ui.course;

final class CategoryFragmentRunnable implements Runnable {
  private final CategoryFragment fragment;

  private CategoryFragmentRunnable(CategoryFragment fragment) {
    this.fragment = fragment;
  }

  public static Runnable create(CategoryFragment fragment) {
    return new CategoryFragmentRunnable(fragment);
  }

  @Override
  public void run() {
    this.fragment.scrollToTarget();
  }
}
