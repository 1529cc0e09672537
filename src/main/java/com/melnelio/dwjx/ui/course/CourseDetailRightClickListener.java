package com.melnelio.dwjx.ui.course;

import android.view.View;

import com.melnelio.dwjx.widget.dialog.TipsDialog;

/**
 * Right button of the finish dialog: closes the activity, as CourseDetailConfirmClickListener does
 * for the exit dialog.
 */
final class CourseDetailRightClickListener implements TipsDialog.OnClickRightBtnListener {
  private final CourseDetailActivity activity;

  private CourseDetailRightClickListener(CourseDetailActivity courseDetailActivity) {
    this.activity = courseDetailActivity;
  }

  public static TipsDialog.OnClickRightBtnListener create(CourseDetailActivity courseDetailActivity) {
    return new CourseDetailRightClickListener(courseDetailActivity);
  }

  @Override
  public void onClick(View view) {
    this.activity.finish();
  }
}
