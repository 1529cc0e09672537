/*
 * Hooks the right button of a TipsDialog to SettingActivity.handleExitConfirm, passing along the
 * activity captured at creation and the tapped view.
 */
package com.melnelio.dwjx.ui.mime;

import android.view.View;

import com.melnelio.dwjx.widget.dialog.TipsDialog;

final class SettingRightBtnListener implements TipsDialog.OnClickRightBtnListener {

	private final SettingActivity activity;

	private SettingRightBtnListener(SettingActivity activity) {
		this.activity = activity;
	}

	public static TipsDialog.OnClickRightBtnListener create(SettingActivity activity) {
		return new SettingRightBtnListener(activity);
	}

	@Override
	public void onClick(View view) {
		SettingActivity.handleExitConfirm(activity, view);
	}
}
