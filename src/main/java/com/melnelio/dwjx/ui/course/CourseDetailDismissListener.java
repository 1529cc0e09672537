/*
 * Dismiss listener for CourseDetailActivity that calls ScreenUtils.hideNavigationBar with the
 * activity; Android fires it on every dismissal of the dialog it is attached to, whether by
 * button, back key or cancel.
 */
package com.melnelio.dwjx.ui.course;

import android.content.DialogInterface;

import com.melnelio.dwjx.util.ScreenUtils;

/**
 * On dismissal of the exit dialog, hides the navigation bar again.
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
    ScreenUtils.hideNavigationBar(this.activity);
  }
}
