package com.melnelio.dwjx.ui.course;

import android.content.DialogInterface;

/**
 * Forwards dialog dismissal, with the dismissed dialog, to the activity.
 */
final class CourseDetailDismissListener implements DialogInterface.OnDismissListener {
  private final CourseDetailActivity activity;

  private CourseDetailDismissListener(CourseDetailActivity courseDetailActivity) {
    this.activity = courseDetailActivity;
  }

  public static DialogInterface.OnDismissListener create(CourseDetailActivity courseDetailActivity) {
    return new CourseDetailDismissListener(courseDetailActivity);
  }

  @Override
  public void onDismiss(DialogInterface dialogInterface) {
    CourseDetailActivity.access$2100(this.activity, dialogInterface);
  }
}
