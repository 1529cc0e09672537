package com.melnelio.dwjx.ui.course;

/**
 * Calls back into the comment list fragment when run.
 */
final class CommentListRunnable implements Runnable {
  private final CommentListFragment fragment;

  private CommentListRunnable(CommentListFragment fragment) {
    this.fragment = fragment;
  }

  public static Runnable create(CommentListFragment fragment) {
    return new CommentListRunnable(fragment);
  }

  @Override
  public void run() {
    CommentListFragment.access$1800(this.fragment);
  }
}
