package com.melnelio.dwjx.ui;

import android.view.View;

/**
 * One shared instance; swallows clicks on the content, with no
 * fragment reference.
 */
final class RenewDismissClickListener implements View.OnClickListener {

    private static final RenewDismissClickListener INSTANCE = new RenewDismissClickListener();

    private RenewDismissClickListener() {
    }

    public static View.OnClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onClick( View view) {
        // Taps on the content area are swallowed so they do not reach the container.
    }
}
