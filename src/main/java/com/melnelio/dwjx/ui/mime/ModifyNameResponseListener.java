/*
 * Adapts a ResponseCallback to ModifyNameActivity, handing the JSONObject reply and any ApiError
 * to onUpdateNameResponse.
 */
package com.melnelio.dwjx.ui.mime;

import org.json.JSONObject;

import com.melnelio.dwjx.base.server.ApiError;
import com.melnelio.dwjx.base.server.ResponseCallback;

final class ModifyNameResponseListener implements ResponseCallback {

	private final ModifyNameActivity activity;
	private final String name;

	private ModifyNameResponseListener(ModifyNameActivity activity, String name) {
		this.activity = activity;
		this.name = name;
	}

	public static ResponseCallback create(ModifyNameActivity activity, String name) {
		return new ModifyNameResponseListener(activity, name);
	}

	@Override
	public void onResponse(Object response, ApiError error) {
		// The name stored at creation is passed back with the reply, so the activity gets the
		// value that this request submitted.
		activity.onUpdateNameResponse(name, (JSONObject) response, error);
	}
}
