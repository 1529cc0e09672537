package com.melnelio.dwjx.ui;

import android.view.View;

import com.melnelio.dwjx.LsgApplication;

/**
 * Reject: exits the app and dismisses the dialog for the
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
        LsgApplication.getInstance().exitApp();
        fragment.dismiss();
    }
}
