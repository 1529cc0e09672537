/*
 * Forwards a server response to AddToStudyPlanActivity, handing the payload as a JSONObject with
 * its ApiError to handleStudyPlanResponse.
 */
package com.melnelio.dwjx.ui.course;

import org.json.JSONObject;

import com.melnelio.dwjx.base.server.ApiError;
import com.melnelio.dwjx.base.server.ResponseCallback;

final class AddToStudyPlanResponseListener implements ResponseCallback {
    private final AddToStudyPlanActivity activity;

    private AddToStudyPlanResponseListener(AddToStudyPlanActivity activity) {
        this.activity = activity;
    }

    public static ResponseCallback create(AddToStudyPlanActivity activity) {
        return new AddToStudyPlanResponseListener(activity);
    }

    @Override
    public void onResponse(Object data, ApiError error) {
        // The cast lets null through, but a payload of any other type throws ClassCastException
        // here.
        activity.handleStudyPlanResponse((JSONObject) data, error);
    }
}
