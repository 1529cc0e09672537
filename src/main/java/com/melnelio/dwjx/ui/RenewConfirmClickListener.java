package com.melnelio.dwjx.ui;

import android.view.View;

/**
 * Forwards each click, with the clicked view, to RenewDialogFragment.access$1700 for the fragment
 * it was created with.
 */
final class RenewConfirmClickListener implements View.OnClickListener {

    private final RenewDialogFragment fragment;

    private RenewConfirmClickListener(RenewDialogFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(RenewDialogFragment fragment) {
        return new RenewConfirmClickListener(fragment);
    }

    @Override
    public void onClick( View view) {
        RenewDialogFragment.access$1700(fragment, view);
    }
}
