package com.melnelio.dwjx.ui.course.callback;

import android.view.View;

/**
 * Receives previous, play and next clicks, each with its anchor view.
 */
public interface PageControlListener {
    public void onPreviousClicked(View anchor);

    public void onPlayClicked(View anchor);

    public void onNextClicked(View anchor);
}
