/*
 * LoopTimer listener that calls CourseDetailActivity.onStudyTick on each trigger; it carries no
 * data, so any count of ticks must be kept by the activity itself.
 */
package com.melnelio.dwjx.ui.course;

import com.melnelio.dwjx.ui.course.helper.LoopTimer;

final class CourseDetailProgressCallback implements LoopTimer.TaskListener {
  private final CourseDetailActivity activity;

  private CourseDetailProgressCallback(CourseDetailActivity courseDetailActivity) {
    this.activity = courseDetailActivity;
  }

  public static LoopTimer.TaskListener create(CourseDetailActivity courseDetailActivity) {
    return new CourseDetailProgressCallback(courseDetailActivity);
  }

  @Override
  public void onTrigger() {
    this.activity.onStudyTick();
  }
}
