package com.melnelio.dwjx.ui.custom;

/**
 * Runnable that calls the fragment's stopRefreshing when it runs, on the running thread.
 */
final class CustomCourseRefreshTask implements Runnable {
    private final CustomCourseFragment fragment;

    private CustomCourseRefreshTask(CustomCourseFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(CustomCourseFragment fragment) {
        return new CustomCourseRefreshTask(fragment);
    }

    @Override
    public void run() {
        fragment.stopRefreshing();
    }
}
