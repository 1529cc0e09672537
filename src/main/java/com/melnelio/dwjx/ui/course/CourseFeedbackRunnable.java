package com.melnelio.dwjx.ui.course;

/**
 * Calls back into the feedback fragment when run.
 */
final class CourseFeedbackRunnable implements Runnable {
  private final CourseFeedbackFragment fragment;

  private CourseFeedbackRunnable(CourseFeedbackFragment fragment) {
    this.fragment = fragment;
  }

  public static Runnable create(CourseFeedbackFragment fragment) {
    return new CourseFeedbackRunnable(fragment);
  }

  @Override
  public void run() {
    CourseFeedbackFragment.access$2300(this.fragment);
  }
}
