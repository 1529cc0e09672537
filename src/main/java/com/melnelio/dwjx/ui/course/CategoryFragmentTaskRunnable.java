package com.melnelio.dwjx.ui.course;

/**
 * Calls back into CategoryFragment$2 when run.
 */
final class CategoryFragmentTaskRunnable implements Runnable {
  private final CategoryFragment$2 owner;

  private CategoryFragmentTaskRunnable(CategoryFragment$2 owner) {
    this.owner = owner;
  }

  public static Runnable create(CategoryFragment$2 owner) {
    return new CategoryFragmentTaskRunnable(owner);
  }

  @Override
  public void run() {
    CategoryFragment$2.access$1700(this.owner);
  }
}
