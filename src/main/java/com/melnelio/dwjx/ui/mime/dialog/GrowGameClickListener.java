/*
 * Dismisses the GrowGameDialog it was created for when the attached view is tapped; the dialog
 * attaches it to its ll_container layout.
 */
package com.melnelio.dwjx.ui.mime.dialog;

import android.view.View;

final class GrowGameClickListener implements View.OnClickListener {

	private final GrowGameDialog dialog;

	private GrowGameClickListener(GrowGameDialog dialog) {
		this.dialog = dialog;
	}

	public static View.OnClickListener create(GrowGameDialog dialog) {
		return new GrowGameClickListener(dialog);
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
	}
}
