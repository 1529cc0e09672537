/*
 * Adapts a ResponseCallback to ModifyMineInfoActivity: the reply is cast to JSONObject and handed,
 * with any ApiError, to onUpdateResponse.
 */
package com.melnelio.dwjx.ui.mime;

import org.json.JSONObject;

import com.melnelio.dwjx.base.server.ApiError;
import com.melnelio.dwjx.base.server.ResponseCallback;

final class ModifyMineInfoResponseListener implements ResponseCallback {

	private final ModifyMineInfoActivity activity;

	private ModifyMineInfoResponseListener(ModifyMineInfoActivity activity) {
		this.activity = activity;
	}

	public static ResponseCallback create(ModifyMineInfoActivity activity) {
		return new ModifyMineInfoResponseListener(activity);
	}

	@Override
	public void onResponse(Object response, ApiError error) {
		// A null response passes through the cast as null; a non-null reply of another type throws
		// ClassCastException here.
		activity.onUpdateResponse((JSONObject) response, error);
	}
}
