/*
 * Right-button handler for the VIP tips dialog: it opens the in-app web view at the charge page
 * address from the logged-in user's info, using the fragment's context.
 */
package com.melnelio.dwjx.ui.course.adapter;

import android.view.View;

import com.melnelio.dwjx.BaseCompatFragment;
import com.melnelio.dwjx.base.server.LoginManager;
import com.melnelio.dwjx.ui.WebViewActivity;
import com.melnelio.dwjx.widget.dialog.TipsDialog;

final class ChargeTipsClickListener implements TipsDialog.OnClickRightBtnListener {
    private final BaseCompatFragment fragment;

    private ChargeTipsClickListener(BaseCompatFragment fragment) {
        this.fragment = fragment;
    }

    public static TipsDialog.OnClickRightBtnListener create(final BaseCompatFragment fragment) {
        return new ChargeTipsClickListener(fragment);
    }

    @Override
    public void onClick(View v) {
        // The address is read when the button is clicked, not when the dialog is built.
        WebViewActivity.startWithUrl(fragment.getContext(), LoginManager.getUserInfo2().charge_h5url);
    }
}
