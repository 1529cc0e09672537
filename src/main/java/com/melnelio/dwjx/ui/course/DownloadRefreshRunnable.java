package com.melnelio.dwjx.ui.course;

/**
 * Captures only the activity. Each run calls access$2200 on it afresh.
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
        DownloadActivity.access$2200(owner);
    }
}
