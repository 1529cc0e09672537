package com.melnelio.dwjx.ui.course;

import android.view.View;

import com.melnelio.dwjx.widget.dialog.TipsDialog;

/**
 * Right-button handler. It uses the same interface as CourseDetailConfirmClickListener but a
 * different handler.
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
    CourseDetailActivity.access$1900(this.activity, view);
  }
}
