/*
 * Hides the fragment's background cover with GONE, so it takes no layout space; InfoListener posts
 * it 200 ms after the first video frame renders.
 */
package com.melnelio.dwjx.ui.main;

import android.view.View;

final class HideBackgroundRunnable implements Runnable {
    private final WelcomePlayFragment fragment;

    private HideBackgroundRunnable(WelcomePlayFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(WelcomePlayFragment fragment) {
        return new HideBackgroundRunnable(fragment);
    }

    @Override
    public void run() {
        fragment.backgroundView.setVisibility(View.GONE);
    }
}
