/*
 * Remembers the row position of a plan-delete request, so that onPlanDeleted receives it together
 * with the response cast to JSONObject and any ApiError.
 */
package com.melnelio.dwjx.ui.today;

import org.json.JSONObject;

import com.melnelio.dwjx.base.server.ApiError;
import com.melnelio.dwjx.base.server.ResponseCallback;

final class JsonLoadListener implements ResponseCallback {
    private final TodayMainFragment fragment;
    private final int position;

    private JsonLoadListener(TodayMainFragment fragment, int position) {
        super();
        this.fragment = fragment;
        this.position = position;
    }

    public static ResponseCallback create(TodayMainFragment fragment, int position) {
        return new JsonLoadListener(fragment, position);
    }

    @Override
    public void onResponse(Object response, ApiError error) {
        // A null response casts to null without throwing.
        TodayMainFragment.onPlanDeleted(this.fragment, this.position, (JSONObject)response, error);
    }
}
