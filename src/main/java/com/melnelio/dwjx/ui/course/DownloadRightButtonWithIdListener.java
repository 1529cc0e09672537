/*
 * Right-button listener that, when tapped, asks DownloadActivity to load the course detail for the
 * course id fixed at construction.
 */
package com.melnelio.dwjx.ui.course;

import android.view.View;

import com.melnelio.dwjx.widget.dialog.TipsDialog;

final class DownloadRightButtonWithIdListener implements TipsDialog.OnClickRightBtnListener {
    private final DownloadActivity activity;
    /**
     * Captured when the listener is made, so later changes in the activity do not alter which
     * course is loaded.
     */
    private final long courseId;

    private DownloadRightButtonWithIdListener(DownloadActivity activity, long courseId) {
        this.activity = activity;
        this.courseId = courseId;
    }

    public static TipsDialog.OnClickRightBtnListener create(DownloadActivity activity, long courseId) {
        return new DownloadRightButtonWithIdListener(activity, courseId);
    }

    @Override
    public void onClick(View v) {
        activity.loadCourseDetail(courseId);
    }
}
