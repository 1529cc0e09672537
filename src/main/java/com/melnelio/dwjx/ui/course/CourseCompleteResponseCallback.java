package com.melnelio.dwjx.ui.course;

import com.melnelio.dwjx.base.server.ApiError;
import com.melnelio.dwjx.base.server.ResponseCallback;
import com.melnelio.dwjx.server.bean.course.rsp.RspAchievement;

/**
 * Forwards the completion response. Any non-null response that is not an RspAchievement throws
 * ClassCastException.
 */
final class CourseCompleteResponseCallback implements ResponseCallback {
  private final CourseCompleteFragment fragment;

  private CourseCompleteResponseCallback(CourseCompleteFragment courseCompleteFragment) {
    this.fragment = courseCompleteFragment;
  }

  public static ResponseCallback create(CourseCompleteFragment courseCompleteFragment) {
    return new CourseCompleteResponseCallback(courseCompleteFragment);
  }

  @Override
  public void onResponse(Object obj, ApiError apiError) {
    CourseCompleteFragment.access$1800(this.fragment, (RspAchievement) obj, apiError);
  }
}
