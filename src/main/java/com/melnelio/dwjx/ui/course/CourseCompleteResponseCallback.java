/*
 * Typed callback for a server request: the RspAchievement reply and ApiError arrive together and
 * go unchanged to onAchievementPosted, so any inspection of the reply happens in the fragment, not
 * here.
 */
package com.melnelio.dwjx.ui.course;

import com.melnelio.dwjx.base.server.ApiError;
import com.melnelio.dwjx.base.server.ResponseCallback;
import com.melnelio.dwjx.server.bean.course.rsp.RspAchievement;

/**
 * Forwards the achievement post reply to the fragment.
 */
final class CourseCompleteResponseCallback implements ResponseCallback<RspAchievement> {
  private final CourseCompleteFragment fragment;

  private CourseCompleteResponseCallback(CourseCompleteFragment courseCompleteFragment) {
    this.fragment = courseCompleteFragment;
  }

  public static ResponseCallback<RspAchievement> create(CourseCompleteFragment courseCompleteFragment) {
    return new CourseCompleteResponseCallback(courseCompleteFragment);
  }

  @Override
  public void onResponse(RspAchievement obj, ApiError apiError) {
    // No null checks: both arguments are forwarded exactly as delivered.
    this.fragment.onAchievementPosted(obj, apiError);
  }
}
