package com.melnelio.dwjx.ui;

import android.view.View;

import com.melnelio.dwjx.base.util.Preference;

/**
 * Accept: saves the consent, tells the listener and dismisses the fragment it was created
 * with.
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
        Preference.getInstance().savePrivacyStatus(true);
        if (fragment.listener != null) {
            fragment.listener.onAccept();
        }
        fragment.dismiss();
    }
}
