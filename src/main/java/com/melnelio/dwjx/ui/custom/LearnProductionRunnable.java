package com.melnelio.dwjx.ui.custom;

/**
 * Wraps the fragment's stopRefreshing so it can be passed wherever a Runnable is needed.
 */
final class LearnProductionRunnable implements Runnable {
    private final LearnProductionFragment fragment;

    private LearnProductionRunnable(LearnProductionFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(LearnProductionFragment fragment) {
        return new LearnProductionRunnable(fragment);
    }

    @Override
    public void run() {
        fragment.stopRefreshing();
    }
}
