package com.melnelio.dwjx.ui;

import android.view.View;

/**
 * One shared instance; passes only the clicked view to RenewDialogFragment.access$1900, with no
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
        RenewDialogFragment.access$1900(view);
    }
}
