package com.melnelio.dwjx.ui.course;

import android.view.View;

import com.melnelio.dwjx.widget.dialog.TipsDialog;

/**
 * Left button of the retry dialog: finishes the activity, like DownloadLeftButtonListener does for
 * the mobile-network dialog.
 */
final class DownloadLeftDialogListener implements TipsDialog.OnClickLeftBtnListener {
    private final DownloadActivity activity;

    private DownloadLeftDialogListener(DownloadActivity activity) {
        this.activity = activity;
    }

    public static TipsDialog.OnClickLeftBtnListener create(DownloadActivity activity) {
        return new DownloadLeftDialogListener(activity);
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
