/*
 * Turns a MediaPlayer completion into a call to the static RobotPlayerController.notifyCompletion,
 * carrying the controller instance and the wrapped listener so the static method knows which ones
 * to act on.
 */
package com.melnelio.dwjx.ui.course.audio;

import android.media.MediaPlayer;

/**
 * 如名所示，将播放完成回调信息转发出去
 */
final class CompletionForwarder implements MediaPlayer.OnCompletionListener {
    private final RobotPlayerController player;
    private final MediaPlayer.OnCompletionListener listener;

    private CompletionForwarder(RobotPlayerController player, MediaPlayer.OnCompletionListener listener) {
        this.player = player;
        this.listener = listener;
    }

    public static MediaPlayer.OnCompletionListener create(RobotPlayerController player
            , MediaPlayer.OnCompletionListener listener) {
        return new CompletionForwarder(player, listener);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Passes the player instance, the wrapped listener and the MediaPlayer together, since the
        // static method holds no state of its own.
        RobotPlayerController.notifyCompletion(this.player, this.listener, mp);
    }
}
