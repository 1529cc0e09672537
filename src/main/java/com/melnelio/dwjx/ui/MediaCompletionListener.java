package com.melnelio.dwjx.ui;

import android.media.MediaPlayer;

/**
 * Stops the thanks audio and finishes the SocialActivity it
 * was created with.
 */
final class MediaCompletionListener implements MediaPlayer.OnCompletionListener {

    private final SocialActivity activity;

    private MediaCompletionListener(SocialActivity activity) {
        this.activity = activity;
    }

    public static MediaPlayer.OnCompletionListener create(SocialActivity activity) {
        return new MediaCompletionListener(activity);
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        activity.stopAudioAndFinish();
    }
}
