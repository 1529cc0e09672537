/*
 * Click listener that hands the clicked view itself to CourseFeedbackFragment.postFeedback, so one
 * listener can be attached to several buttons and the fragment can tell them apart.
 */
package com.melnelio.dwjx.ui.course;

import android.view.View;

final class CourseFeedbackClickListener implements View.OnClickListener {
  private final CourseFeedbackFragment fragment;

  private CourseFeedbackClickListener(CourseFeedbackFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(CourseFeedbackFragment fragment) {
    return new CourseFeedbackClickListener(fragment);
  }

  @Override
  public void onClick(View view) {
    this.fragment.postFeedback(view);
  }
}
