/*
 * Starts AudioPlayer's shared player once asynchronous preparation finishes and only then records
 * the clip's tag and path, so a non-empty currentPath means some clip has reached the prepared
 * state, which resume relies on.
 */
package com.melnelio.dwjx.ui.course.audio;

import android.media.MediaPlayer;

final class PreparedListener implements MediaPlayer.OnPreparedListener {
    private final AudioPlayer player;
    private final String tag;
    private final String url;

    private PreparedListener(AudioPlayer player, String tag, String url) {
        this.player = player;
        this.tag = tag;
        this.url = url;
    }

    public static MediaPlayer.OnPreparedListener create(AudioPlayer player, String tag, String url) {
        return new PreparedListener(player, tag, url);
    }

    public void onPrepared(MediaPlayer mp) {
        player.mediaPlayer.start();

        player.currentTag = tag;
        player.currentPath = url;
    }
}
