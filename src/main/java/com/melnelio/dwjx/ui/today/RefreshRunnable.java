/*
 * When it is posted and later run, calls the fragment's stopRefreshing for the fragment captured
 * at creation.
 */
package com.melnelio.dwjx.ui.today;

final class RefreshRunnable implements Runnable {
    private final TodayMainFragment fragment;

    private RefreshRunnable(TodayMainFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(TodayMainFragment fragment) {
        return new RefreshRunnable(fragment);
    }

    @Override
    public void run() {
        TodayMainFragment.stopRefreshing(this.fragment);
    }
}
