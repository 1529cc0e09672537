/*
 * Sends taps on the skip button to the fragment's SkipListener, read at click time so a listener
 * set after the view was created still applies; while none is set, taps do nothing.
 */
package com.melnelio.dwjx.ui.main;

import android.view.View;

final class SkipClickListener implements View.OnClickListener {
    private final WelcomePlayFragment fragment;

    private SkipClickListener(WelcomePlayFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(WelcomePlayFragment fragment) {
        return new SkipClickListener(fragment);
    }

    @Override
    public void onClick(View v) {
        if (fragment.skipListener != null) {
            fragment.skipListener.onSkip();
        }
    }
}
