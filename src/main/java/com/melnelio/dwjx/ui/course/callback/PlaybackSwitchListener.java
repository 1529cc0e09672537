/*
 * Told when a new AudioPlayer clip's tag differs from the last prepared one.
 */
package com.melnelio.dwjx.ui.course.callback;

public interface PlaybackSwitchListener {
    void onPlaybackSwitched(String previousTag, String previousPath, String newPath);
}
