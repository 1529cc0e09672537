package com.melnelio.dwjx.ui.course;

import android.view.View;

import com.melnelio.dwjx.widget.dialog.TipsDialog;

/**
 * Right-button handler for a separate dialog action. It is kept apart from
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
    CourseDetailActivity.access$2000(this.activity, view);
  }
}
