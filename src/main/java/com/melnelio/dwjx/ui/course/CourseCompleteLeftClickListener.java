/*
 * Left-button handler for a TipsDialog on CourseCompleteFragment: a click finishes the activity
 * hosting the fragment.
 */
package com.melnelio.dwjx.ui.course;

import android.view.View;

import com.melnelio.dwjx.widget.dialog.TipsDialog;

final class CourseCompleteLeftClickListener implements TipsDialog.OnClickLeftBtnListener {
  private final CourseCompleteFragment fragment;

  private CourseCompleteLeftClickListener(CourseCompleteFragment courseCompleteFragment) {
    this.fragment = courseCompleteFragment;
  }

  public static TipsDialog.OnClickLeftBtnListener create(CourseCompleteFragment courseCompleteFragment) {
    return new CourseCompleteLeftClickListener(courseCompleteFragment);
  }

  @Override
  public void onClick(View view) {
    // The fragment must still be attached when the button is clicked, since getActivity() returns
    // null otherwise.
    this.fragment.getActivity().finish();
  }
}
