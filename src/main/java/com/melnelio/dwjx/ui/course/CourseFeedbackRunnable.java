/*
 * Plays like_course.mp3 with a dialog through the fragment's soundPlayer, reusing shared singleton
 * listeners: the completion listener does nothing, and errors go to
 * CourseFeedbackPlayerErrorHandler.
 */
package com.melnelio.dwjx.ui.course;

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
    // Needs the fragment attached, since the activity from getActivity() is passed as the first
    // argument.
    this.fragment.soundPlayer.playAssetWithDialog(this.fragment.getActivity(), "like_course", "like_course.mp3",
        CourseFeedbackCompletionListener.getInstance(), CourseFeedbackPlayerErrorHandler.getInstance());
  }
}
