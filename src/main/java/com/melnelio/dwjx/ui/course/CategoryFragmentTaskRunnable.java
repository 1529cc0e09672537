/*
 * Wraps retryScrollToTarget as a Runnable so the fragment can schedule a later attempt; the
 * wrapper holds no state beyond the fragment reference.
 */
package com.melnelio.dwjx.ui.course;

/**
 * Calls back into CategoryFragment when run.
 */
final class CategoryFragmentTaskRunnable implements Runnable {
  private final CategoryFragment owner;

  private CategoryFragmentTaskRunnable(CategoryFragment owner) {
    this.owner = owner;
  }

  public static Runnable create(CategoryFragment owner) {
    return new CategoryFragmentTaskRunnable(owner);
  }

  @Override
  public void run() {
    this.owner.retryScrollToTarget();
  }
}
