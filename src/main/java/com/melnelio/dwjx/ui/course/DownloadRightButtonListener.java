package com.melnelio.dwjx.ui.course;

import android.view.View;

import com.melnelio.dwjx.widget.dialog.TipsDialog;

/**
 * Right button of the mobile-network dialog: starts the queue. DownloadRightButtonWithIdListener carries an id and
 * reloads the course detail instead.
 */
final class DownloadRightButtonListener implements TipsDialog.OnClickRightBtnListener {
    private final DownloadActivity activity;

    private DownloadRightButtonListener(DownloadActivity activity) {
        this.activity = activity;
    }

    public static TipsDialog.OnClickRightBtnListener create(DownloadActivity activity) {
        return new DownloadRightButtonListener(activity);
    }

    @Override
    public void onClick(View v) {
        activity.downloadQueue.start();
    }
}
