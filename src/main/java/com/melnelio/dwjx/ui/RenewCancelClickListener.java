/*
 * Keeps no state besides the fragment given to create and acts the same on every click. One
 * instance can therefore be set on several views of that dialog.
 */
package com.melnelio.dwjx.ui;

import android.view.View;

/**
 * Dismisses, on each click, the RenewDialogFragment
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
        fragment.dismiss();
    }
}
