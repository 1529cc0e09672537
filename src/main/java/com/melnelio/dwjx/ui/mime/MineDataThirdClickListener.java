/*
 * Forwards a click on a view to MineFragment.onDataThirdClick together with the RspMineData item
 * captured at creation, so each view bound this way reports its own item and the tapped view.
 */
package com.melnelio.dwjx.ui.mime;

import android.view.View;

import com.melnelio.dwjx.server.bean.course.rsp.RspMineData;

final class MineDataThirdClickListener implements View.OnClickListener {

	private final MineFragment fragment;
	private final RspMineData data;

	private MineDataThirdClickListener(MineFragment fragment, RspMineData data) {
		this.fragment = fragment;
		this.data = data;
	}

	/**
	 * The constructor is private, so this factory is the only way to build one; each call returns
	 * a new instance.
	 */
	public static View.OnClickListener create(MineFragment fragment, RspMineData data) {
		return new MineDataThirdClickListener(fragment, data);
	}

	@Override
	public void onClick(View view) {
		fragment.onDataThirdClick(data, view);
	}
}
