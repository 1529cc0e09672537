/*
 * When the privacy dialog reports acceptance, it calls continueLaunch on the WelcomeActivity it
 * was created with. That runs the login check, which may open the main screen.
 */
package com.melnelio.dwjx.ui;

final class PrivacyContinueCallback implements PrivacyDialogFragment.OnAcceptListener {
    private final WelcomeActivity activity;
    private PrivacyContinueCallback(WelcomeActivity activity) {
        this.activity = activity;
    }

    public static PrivacyDialogFragment.OnAcceptListener create(WelcomeActivity activity) {
        return new PrivacyContinueCallback(activity);
    }

    @Override
    public void onAccept() {
        this.activity.continueLaunch();
    }
}
