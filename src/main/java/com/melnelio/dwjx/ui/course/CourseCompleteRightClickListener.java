/*
 * Right-button handler for a TipsDialog on CourseCompleteFragment; where
 * CourseCompleteLeftClickListener finishes the activity, this one calls submitAchievement on the
 * fragment.
 */
package com.melnelio.dwjx.ui.course;

import android.view.View;

import com.melnelio.dwjx.widget.dialog.TipsDialog;

final class CourseCompleteRightClickListener implements TipsDialog.OnClickRightBtnListener {
  private final CourseCompleteFragment fragment;

  private CourseCompleteRightClickListener(CourseCompleteFragment courseCompleteFragment) {
    this.fragment = courseCompleteFragment;
  }

  public static TipsDialog.OnClickRightBtnListener create(CourseCompleteFragment courseCompleteFragment) {
    return new CourseCompleteRightClickListener(courseCompleteFragment);
  }

  @Override
  public void onClick(View view) {
    this.fragment.submitAchievement();
  }
}
