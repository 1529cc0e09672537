package com.melnelio.dwjx.ui.course;

/**
 * Captures only the activity. Each run opens the course page with the activity's current values and closes it.
 */
final class DownloadRefreshRunnable implements Runnable {
    private final DownloadActivity owner;

    private DownloadRefreshRunnable(DownloadActivity downloadActivity) {
        this.owner = downloadActivity;
    }

    public static Runnable create(DownloadActivity downloadActivity) {
        return new DownloadRefreshRunnable(downloadActivity);
    }

    @Override
    public void run() {
        CourseDetailActivity.launchWithCategory(owner, owner.courseDetail, owner.categoryPosition, owner.position,
                owner.courseType, owner.isReviewCourse, owner.fromPage, owner.isPortrait);
        owner.finish();
    }
}
