package com.melnelio.dwjx.ui.course;

/**
 * Belongs to FindCourseFragment$1, not to the fragment itself. Each run calls that owner's
 * access$1700.
 */
final class FindCourseRefreshRunnable implements  Runnable {
    private final FindCourseFragment$1 owner;

    private FindCourseRefreshRunnable(FindCourseFragment$1 owner) {
        this.owner = owner;
    }

    public static Runnable create(FindCourseFragment$1 owner) {
        return new FindCourseRefreshRunnable(owner);
    }

    @Override
    public void run() {
        FindCourseFragment$1.access$1700(owner);
    }
}
