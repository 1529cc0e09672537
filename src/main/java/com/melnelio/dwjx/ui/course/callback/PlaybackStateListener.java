/*
 * Told when AudioPlayer's resume, pause or stop takes effect.
 */
package com.melnelio.dwjx.ui.course.callback;

public interface PlaybackStateListener {
    void onStarted();

    void onStopped();

    void onPaused();
}
