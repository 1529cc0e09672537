/*
 * Adapts a ResponseCallback to MyOpusListActivity by casting the reply to RspLearnList and passing
 * it, with the activity and any ApiError, to the static handleOpusListResponse.
 */
package com.melnelio.dwjx.ui.mime;

import com.melnelio.dwjx.base.server.ApiError;
import com.melnelio.dwjx.base.server.ResponseCallback;
import com.melnelio.dwjx.server.bean.custom.rsp.RspLearnList;

final class MyOpusListResponseListener implements ResponseCallback {

	private final MyOpusListActivity activity;

	private MyOpusListResponseListener(MyOpusListActivity activity) {
		this.activity = activity;
	}

	public static ResponseCallback create(MyOpusListActivity activity) {
		return new MyOpusListResponseListener(activity);
	}

	@Override
	public void onResponse(Object response, ApiError error) {
		// A null reply stays null after the cast; any other type throws ClassCastException.
		MyOpusListActivity.handleOpusListResponse(activity, (RspLearnList) response, error);
	}
}
