/*
 * Dismisses the SilverDialog it was created for when the attached view is tapped; the dialog
 * attaches it to its ll_container layout.
 */
package com.melnelio.dwjx.ui.mime.dialog;

import android.view.View;

final class SilverClickListener implements View.OnClickListener {

	private final SilverDialog dialog;

	private SilverClickListener(SilverDialog dialog) {
		this.dialog = dialog;
	}

	public static View.OnClickListener create(SilverDialog dialog) {
		return new SilverClickListener(dialog);
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
	}
}
