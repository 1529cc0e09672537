/*
 * Captures one fragment so that its scrollToExpandedList can be handed to any API that accepts a
 * Runnable.
 */
package com.melnelio.dwjx.ui.custom;

/**
 * Runnable that calls the fragment's scrollToExpandedList when it runs.
 */
final class CustomCourseClearTask implements Runnable {
    private final CustomCourseFragment fragment;

    private CustomCourseClearTask(CustomCourseFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(CustomCourseFragment fragment) {
        return new CustomCourseClearTask(fragment);
    }

    @Override
    public void run() {
        // Runs on whichever thread calls run, so the fragment method gets no thread guarantee from
        // this class.
        fragment.scrollToExpandedList();
    }
}
