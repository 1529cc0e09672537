package com.melnelio.dwjx.ui.course;

import android.view.View;

import com.melnelio.dwjx.widget.dialog.TipsDialog;

/**
 * Goes to access$2000, not to access$2400 like DownloadLeftButtonListener. Pick the class that
 * matches the intended dialog.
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
        DownloadActivity.access$2000(activity, v);
    }
}
