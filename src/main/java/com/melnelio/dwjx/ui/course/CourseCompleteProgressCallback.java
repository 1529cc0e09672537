/*
 * LoopTimer task listener that captures two ints when created and passes the same pair to
 * CourseCompleteFragment.onPowerTick on every trigger, so each timer started with it repeats one
 * fixed pair of arguments.
 */
package com.melnelio.dwjx.ui.course;

import com.melnelio.dwjx.ui.course.helper.LoopTimer;

final class CourseCompleteProgressCallback implements LoopTimer.TaskListener {
  private final CourseCompleteFragment fragment;
  private final int first;
  private final int second;

  private CourseCompleteProgressCallback(CourseCompleteFragment courseCompleteFragment, int first, int second) {
    this.fragment = courseCompleteFragment;
    this.first = first;
    this.second = second;
  }

  public static LoopTimer.TaskListener create(CourseCompleteFragment courseCompleteFragment, int first, int second) {
    return new CourseCompleteProgressCallback(courseCompleteFragment, first, second);
  }

  @Override
  public void onTrigger() {
    this.fragment.onPowerTick(this.first, this.second);
  }
}
