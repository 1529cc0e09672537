/*
 * Captures one LearnTrackFragment so that its stopRefreshing can be posted or scheduled as a
 * Runnable.
 */
package com.melnelio.dwjx.ui.custom;

/**
 * Runnable that calls the fragment's stopRefreshing when it runs.
 */
final class LearnTrackReloadTask implements Runnable {
    private final LearnTrackFragment fragment;

    private LearnTrackReloadTask(LearnTrackFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(LearnTrackFragment fragment) {
        return new LearnTrackReloadTask(fragment);
    }

    @Override
    public void run() {
        // Runs on whichever thread calls run, with no thread switch of its own.
        fragment.stopRefreshing();
    }
}
