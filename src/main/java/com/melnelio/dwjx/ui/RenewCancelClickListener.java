package com.melnelio.dwjx.ui;

import android.view.View;

/**
 * Forwards each click, with the clicked view, to RenewDialogFragment.access$1800 for the fragment
 * it was created with.
 */
final class RenewCancelClickListener implements View.OnClickListener {

    private final RenewDialogFragment fragment;

    private RenewCancelClickListener(RenewDialogFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(RenewDialogFragment fragment) {
        return new RenewCancelClickListener(fragment);
    }

    @Override
    public void onClick( View view) {
        RenewDialogFragment.access$1800(fragment, view);
    }
}
