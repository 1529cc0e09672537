/*
 * Captures one LearnResultFragment so that its stopRefreshing can be posted or scheduled as a
 * Runnable.
 */
package com.melnelio.dwjx.ui.custom;

/**
 * Runnable that calls the fragment's stopRefreshing when it runs.
 */
final class LearnResultReloadTask implements Runnable {
    private final LearnResultFragment fragment;

    private LearnResultReloadTask(LearnResultFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(LearnResultFragment fragment) {
        return new LearnResultReloadTask(fragment);
    }

    @Override
    public void run() {
        // Runs on whichever thread calls run, with no thread switch of its own.
        fragment.stopRefreshing();
    }
}
