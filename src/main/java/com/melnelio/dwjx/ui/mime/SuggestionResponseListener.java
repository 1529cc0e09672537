/*
 * Adapts an ApiCallback to SuggestionActivity: onResult casts the reply to JSONObject and passes
 * it, with the activity and any ApiError, to the static handleSubmitResponse.
 */
package com.melnelio.dwjx.ui.mime;

import org.json.JSONObject;

import com.melnelio.dwjx.base.server.ApiCallback;
import com.melnelio.dwjx.base.server.ApiError;

final class SuggestionResponseListener implements ApiCallback {

	private final SuggestionActivity activity;

	private SuggestionResponseListener(SuggestionActivity activity) {
		this.activity = activity;
	}

	public static ApiCallback create(SuggestionActivity activity) {
		return new SuggestionResponseListener(activity);
	}

	@Override
	public void onResult(Object response, ApiError error) {
		// A null reply stays null after the cast; a reply of another type throws
		// ClassCastException.
		SuggestionActivity.handleSubmitResponse(activity, (JSONObject) response, error);
	}
}
