/*
 * Adapts a server ResponseCallback to AddToStudyPlanActivity, passing each reply and its ApiError
 * to onStudyCountDates so all handling of the study-plan reply stays in the activity.
 */
package com.melnelio.dwjx.ui.course;

import com.melnelio.dwjx.base.server.ApiError;
import com.melnelio.dwjx.base.server.ResponseCallback;
import com.melnelio.dwjx.server.bean.course.rsp.RspStudyPlan;

final class AddToStudyPlanCallback implements ResponseCallback {
  private final AddToStudyPlanActivity activity;

  private AddToStudyPlanCallback(AddToStudyPlanActivity activity) {
    this.activity = activity;
  }

  public static ResponseCallback create(AddToStudyPlanActivity activity) {
    return new AddToStudyPlanCallback(activity);
  }

  @Override
  public void onResponse(Object response, ApiError error) {
    // The raw interface delivers Object, so a non-null reply that is not an RspStudyPlan throws
    // ClassCastException here; null passes through the cast.
    this.activity.onStudyCountDates((RspStudyPlan)response, error);
  }
}
