/*
 * Wraps the fragment's pay-page call in a Runnable so it can be posted or delayed; each create
 * call returns a new instance.
 */
package com.melnelio.dwjx.ui.course;

/**
 * Belongs to FindCourseFragment. Each run calls that owner's openPayPage.
 */
final class FindCourseRefreshRunnable implements  Runnable {
    private final FindCourseFragment owner;

    private FindCourseRefreshRunnable(FindCourseFragment owner) {
        this.owner = owner;
    }

    public static Runnable create(FindCourseFragment owner) {
        return new FindCourseRefreshRunnable(owner);
    }

    @Override
    public void run() {
        owner.openPayPage();
    }
}
