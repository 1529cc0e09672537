package com.melnelio.dwjx.ui;

import android.view.View;

/**
 * Forwards each click, with the clicked view, to PrivacyDialogFragment.access$1800 for the
 * fragment it was created with.
 */
final class PrivacyDisagreeClickListener implements View.OnClickListener {

    private final PrivacyDialogFragment fragment;

    private PrivacyDisagreeClickListener(PrivacyDialogFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(PrivacyDialogFragment fragment) {
        return new PrivacyDisagreeClickListener(fragment);
    }

    @Override
    public void onClick( View view) {
        PrivacyDialogFragment.access$1800(fragment, view);
    }
}
