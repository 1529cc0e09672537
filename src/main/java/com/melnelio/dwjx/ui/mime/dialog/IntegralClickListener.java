/*
 * Dismisses the IntegralDialog it was created for when the attached view is tapped; the dialog
 * attaches it to its ll_container layout.
 */
package com.melnelio.dwjx.ui.mime.dialog;

import android.view.View;

final class IntegralClickListener implements View.OnClickListener {

	private final IntegralDialog dialog;

	private IntegralClickListener(IntegralDialog dialog) {
		this.dialog = dialog;
	}

	public static View.OnClickListener create(IntegralDialog dialog) {
		return new IntegralClickListener(dialog);
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
	}
}
