package com.melnelio.dwjx.ui;

/**
 * Runnable that calls SocialActivity.access$2500 for its activity each time it runs.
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
        SocialActivity.access$2500(activity);
    }
}
