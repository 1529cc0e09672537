/*
 * Captures one fragment so that its scrollToSelectedList can be posted or scheduled wherever a
 * Runnable is accepted.
 */
package com.melnelio.dwjx.ui.custom;

/**
 * Runnable that calls the fragment's scrollToSelectedList when it runs.
 */
final class CustomCourseSyncTask implements Runnable {
    private final CustomCourseFragment fragment;

    private CustomCourseSyncTask(CustomCourseFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(CustomCourseFragment fragment) {
        return new CustomCourseSyncTask(fragment);
    }

    @Override
    public void run() {
        // Runs on whichever thread invokes run; this class adds no thread switch.
        fragment.scrollToSelectedList();
    }
}
