/*
 * Runnable bound to the PlayerFragment given to create. Each run calls PlayerFragment.access$2000
 * with that fragment.
 */
package com.melnelio.dwjx.ui;

final class PlayerRetryRunnable implements Runnable {

    private final PlayerFragment fragment;

    private PlayerRetryRunnable(PlayerFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(PlayerFragment fragment) {
        return new PlayerRetryRunnable(fragment);
    }

    @Override
    public void run() {
        PlayerFragment.access$2000(fragment);
    }
}
