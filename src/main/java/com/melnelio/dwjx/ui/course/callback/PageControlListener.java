package com.melnelio.dwjx.ui.course.callback;

import android.view.View;

/**
 * Receives the exit, skip and share clicks of the page's more popup, each with its anchor view.
 */
public interface PageControlListener {
    public void onExitClicked(View anchor);

    public void onSkipClicked(View anchor);

    public void onShareClicked(View anchor);
}
