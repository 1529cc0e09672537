/*
 * Plays the bundled clip "thank_share.mp3" through the shared AudioPlayer on behalf of one
 * SocialActivity.
 */
package com.melnelio.dwjx.ui;

import com.melnelio.dwjx.ui.course.audio.AudioPlayer;

/**
 * Runnable that plays the thanks audio for its activity each time it runs.
 */
final class SocialRefreshRunnable implements Runnable {

    private final SocialActivity activity;

    private SocialRefreshRunnable(SocialActivity activity) {
        this.activity = activity;
    }

    public static Runnable create(SocialActivity activity) {
        return new SocialRefreshRunnable(activity);
    }

    @Override
    public void run() {
        // The key is "share" followed by the current millisecond clock, so each run gets its own
        // key. Both completion and error lead to stopAudioAndFinish, so the activity closes
        // whether the clip ends or fails.
        AudioPlayer.getInstance().playAsset(activity, "share" + System.currentTimeMillis(), "thank_share.mp3",
                null, MediaCompletionListener.create(activity), null, PlayerErrorListener.create(activity));
    }
}
