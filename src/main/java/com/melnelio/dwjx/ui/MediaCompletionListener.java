package com.melnelio.dwjx.ui;

import android.media.MediaPlayer;

/**
 * Forwards the finished MediaPlayer to SocialActivity.access$2600 together with the activity it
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
        SocialActivity.access$2600(activity, player);
    }
}
