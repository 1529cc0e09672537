package com.melnelio.dwjx.ui.course;

import android.view.View;

import com.melnelio.dwjx.widget.dialog.TipsDialog;

/**
 * Right button of the exit dialog: closes the activity. It is kept apart from
 * CourseDetailRightClickListener.
 */
final class CourseDetailConfirmClickListener implements TipsDialog.OnClickRightBtnListener {
  private final CourseDetailActivity activity;

  private CourseDetailConfirmClickListener(CourseDetailActivity courseDetailActivity) {
    this.activity = courseDetailActivity;
  }

  public static TipsDialog.OnClickRightBtnListener create(CourseDetailActivity courseDetailActivity) {
    return new CourseDetailConfirmClickListener(courseDetailActivity);
  }

  @Override
  public void onClick(View view) {
    this.activity.finish();
  }
}
