/*
 * Turns a MediaPlayer error into an Exception carrying the what and extra codes, reports it to
 * AudioPlayer's current error listener and logs it.
 */
package com.melnelio.dwjx.ui.course.audio;

import android.media.MediaPlayer;

import com.melnelio.dwjx.base.util.AppLogger;

final class ErrorListener implements MediaPlayer.OnErrorListener {
    private final AudioPlayer player;

    private ErrorListener(AudioPlayer player) {
        this.player = player;
    }

    public static MediaPlayer.OnErrorListener create(AudioPlayer player) {
        return new ErrorListener(player);
    }

    public boolean onError(MediaPlayer mp, int what, int extra) {
        if (player.errorListener != null) {
            player.errorListener.playerError(new Exception("what=" + what + ",extra=" + extra));
        }
        AppLogger.d("语音播放错误");
        // Returning false makes MediaPlayer also call the completion listener.
        return false;
    }
}
