/*
 * Turns a player error into a call to the static RobotPlayerController.notifyError, carrying the
 * controller instance and the wrapped listener along with the exception.
 */
package com.melnelio.dwjx.ui.course.audio;

import com.melnelio.dwjx.ui.course.callback.PlayerErrorListener;

/**
 * 如名所示，将播放错误信息转发出去
 */
final class ErrorForwarder implements PlayerErrorListener {
    private final RobotPlayerController player;
    private final PlayerErrorListener listener;

    private ErrorForwarder(RobotPlayerController player, PlayerErrorListener listener) {
        this.player = player;
        this.listener = listener;
    }

    public static PlayerErrorListener create(RobotPlayerController player
            , PlayerErrorListener listener) {
        return new ErrorForwarder(player, listener);
    }

    @Override
    public void playerError(Exception e) {
        // Forwards the exception unchanged, together with the player and the wrapped listener.
        RobotPlayerController.notifyError(this.player, this.listener, e);
    }
}
