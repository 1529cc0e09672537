/*
 * Wraps the completion listener of a cached-file playback started by RobotPlayerController: when
 * the clip ends it first dismisses the robot dialog, then forwards to the caller's listener, which
 * may be null.
 */
package com.melnelio.dwjx.ui.course.audio;

import android.media.MediaPlayer;

final class FileCompletionListener implements MediaPlayer.OnCompletionListener {
    private final RobotPlayerController owner;
    private final MediaPlayer.OnCompletionListener listener;

    private FileCompletionListener(RobotPlayerController owner, MediaPlayer.OnCompletionListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    public static MediaPlayer.OnCompletionListener create(RobotPlayerController owner, MediaPlayer.OnCompletionListener listener) {
        return new FileCompletionListener(owner, listener);
    }

    public void onCompletion(MediaPlayer mp) {
        owner.dismissDialog();
        if (listener != null) {
            listener.onCompletion(mp);
        }
    }
}
