/*
 * Runnable bound to the PlayerFragment given to create. Each run calls that fragment's
 * postPlayEvent.
 */
package com.melnelio.dwjx.ui;

final class PlayerStartRunnable implements Runnable {

    private final PlayerFragment fragment;

    private PlayerStartRunnable(PlayerFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(PlayerFragment fragment) {
        return new PlayerStartRunnable(fragment);
    }

    @Override
    public void run() {
        fragment.postPlayEvent();
    }
}
