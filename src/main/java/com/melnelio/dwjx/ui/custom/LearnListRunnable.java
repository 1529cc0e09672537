package com.melnelio.dwjx.ui.custom;

/**
 * Wraps the fragment's stopRefreshing so it can be passed wherever a Runnable is needed.
 */
final class LearnListRunnable implements Runnable {
    private final LearnListFragment fragment;

    private LearnListRunnable(LearnListFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(LearnListFragment fragment) {
        return new LearnListRunnable(fragment);
    }

    @Override
    public void run() {
        fragment.stopRefreshing();
    }
}
