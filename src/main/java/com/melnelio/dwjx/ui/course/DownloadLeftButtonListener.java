package com.melnelio.dwjx.ui.course;

import android.view.View;

import com.melnelio.dwjx.widget.dialog.TipsDialog;

/**
 * One of two left-button listeners for DownloadActivity (the mobile-network dialog). Both
 * finish the activity.
 */
final class DownloadLeftButtonListener implements TipsDialog.OnClickLeftBtnListener {
    private final DownloadActivity activity;

    private DownloadLeftButtonListener(DownloadActivity activity) {
        this.activity = activity;
    }

    public static TipsDialog.OnClickLeftBtnListener create(DownloadActivity activity) {
        return new DownloadLeftButtonListener(activity);
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
