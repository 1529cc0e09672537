/*
 * Dismisses the EnergyDialog it was created for when the attached view is tapped; EnergyDialog
 * attaches it to its ll_container layout.
 */
package com.melnelio.dwjx.ui.mime.dialog;

import android.view.View;

final class EnergyClickListener implements View.OnClickListener {

	private final EnergyDialog dialog;

	private EnergyClickListener(EnergyDialog dialog) {
		this.dialog = dialog;
	}

	public static View.OnClickListener create(EnergyDialog dialog) {
		return new EnergyClickListener(dialog);
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
	}
}
