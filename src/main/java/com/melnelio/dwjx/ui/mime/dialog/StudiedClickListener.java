/*
 * Dismisses the StudiedDialog it was created for when the attached view is tapped; the dialog
 * attaches it to its ll_container layout.
 */
package com.melnelio.dwjx.ui.mime.dialog;

import android.view.View;

final class StudiedClickListener implements View.OnClickListener {

	private final StudiedDialog dialog;

	private StudiedClickListener(StudiedDialog dialog) {
		this.dialog = dialog;
	}

	public static View.OnClickListener create(StudiedDialog dialog) {
		return new StudiedClickListener(dialog);
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
	}
}
