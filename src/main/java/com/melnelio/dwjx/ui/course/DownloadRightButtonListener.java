package com.melnelio.dwjx.ui.course;

import android.view.View;

import com.melnelio.dwjx.widget.dialog.TipsDialog;

/**
 * Right-button handler without a course id. DownloadRightButtonWithIdListener carries an id and
 * goes to access$2100 instead.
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
        DownloadActivity.access$2500(activity, v);
    }
}
