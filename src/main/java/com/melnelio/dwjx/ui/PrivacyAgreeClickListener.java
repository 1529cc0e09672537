package com.melnelio.dwjx.ui;

import android.view.View;

/**
 * Forwards each click, with the clicked view, to PrivacyDialogFragment.access$1700 for the
 * fragment it was created with.
 */
final class PrivacyAgreeClickListener implements View.OnClickListener {

    private final PrivacyDialogFragment fragment;

    private PrivacyAgreeClickListener(PrivacyDialogFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(PrivacyDialogFragment fragment) {
        return new PrivacyAgreeClickListener(fragment);
    }

    @Override
    public void onClick( View view) {
        PrivacyDialogFragment.access$1700(fragment, view);
    }
}
