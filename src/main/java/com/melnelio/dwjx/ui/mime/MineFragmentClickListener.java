/*
 * Routes every click on the attached view to the static MineFragment.handleHeaderClick, passing
 * the fragment captured at creation and the clicked view so the handler can tell views apart.
 */
package com.melnelio.dwjx.ui.mime;

import android.view.View;

final class MineFragmentClickListener implements View.OnClickListener {

	private final MineFragment fragment;

	private MineFragmentClickListener(MineFragment fragment) {
		this.fragment = fragment;
	}

	public static View.OnClickListener create(MineFragment fragment) {
		return new MineFragmentClickListener(fragment);
	}

	@Override
	public void onClick(View view) {
		MineFragment.handleHeaderClick(fragment, view);
	}
}
