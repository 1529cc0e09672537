/*
 * Adapts a ResponseCallback to MyBadgeListActivity by casting the reply to RspBadgeList and
 * passing it, with any ApiError, to onBadgeListResponse.
 */
package com.melnelio.dwjx.ui.mime;

import com.melnelio.dwjx.base.server.ApiError;
import com.melnelio.dwjx.base.server.ResponseCallback;
import com.melnelio.dwjx.server.bean.mine.rsp.RspBadgeList;

final class MyBadgeListResponseListener implements ResponseCallback {

	private final MyBadgeListActivity activity;

	private MyBadgeListResponseListener(MyBadgeListActivity activity) {
		this.activity = activity;
	}

	public static ResponseCallback create(MyBadgeListActivity activity) {
		return new MyBadgeListResponseListener(activity);
	}

	@Override
	public void onResponse(Object response, ApiError error) {
		// A null reply stays null after the cast; a reply of another type throws
		// ClassCastException.
		activity.onBadgeListResponse((RspBadgeList) response, error);
	}
}
