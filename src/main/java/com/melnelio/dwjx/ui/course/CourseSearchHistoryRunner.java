/*
 * Runnable that calls adjustHistoryHeight on its fragment each time it runs, so the call can be
 * posted to a queue and made later.
 */
package com.melnelio.dwjx.ui.course;

final class CourseSearchHistoryRunner implements Runnable {
    private final CourseSearchHistoryFragment owner;

    private CourseSearchHistoryRunner(CourseSearchHistoryFragment owner) {
        this.owner = owner;
    }

    public static Runnable create(CourseSearchHistoryFragment owner) {
        return new CourseSearchHistoryRunner(owner);
    }

    @Override
    public void run() {
        owner.adjustHistoryHeight();
    }
}
