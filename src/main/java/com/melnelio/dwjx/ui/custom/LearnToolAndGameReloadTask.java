package com.melnelio.dwjx.ui.custom;

/**
 * Runnable that calls the fragment's stopRefreshing when it runs, on whatever thread runs it.
 */
final class LearnToolAndGameReloadTask implements Runnable {
    private final LearnToolAndGameFragment fragment;

    private LearnToolAndGameReloadTask(LearnToolAndGameFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(LearnToolAndGameFragment fragment) {
        return new LearnToolAndGameReloadTask(fragment);
    }

    @Override
    public void run() {
        fragment.stopRefreshing();
    }
}
