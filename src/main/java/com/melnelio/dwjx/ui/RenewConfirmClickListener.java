/*
 * Keeps no state besides the fragment given to create, so repeated clicks make the same dismiss
 * call each time. No result or choice is passed back to anyone.
 */
package com.melnelio.dwjx.ui;

import android.view.View;

/**
 * Dismisses, on each click, the RenewDialogFragment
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
        fragment.dismiss();
    }
}
