/*
 * Handles the retry button after a failed update download by showing again the very DownloadDialog
 * that failed, rather than building a new one.
 */
package com.melnelio.dwjx.server;

import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.melnelio.dwjx.util.UIHelper;
import com.melnelio.dwjx.widget.dialog.DownloadDialog;
import com.melnelio.dwjx.widget.dialog.TipsDialog;

final class RetryDownloadClickListener implements TipsDialog.OnClickRightBtnListener {
    private final DownloadDialog dialog;
    private final AppCompatActivity activity;

    private RetryDownloadClickListener(AppCompatActivity activity, DownloadDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public static TipsDialog.OnClickRightBtnListener create(AppCompatActivity activity, DownloadDialog dialog) {
        return new RetryDownloadClickListener(activity, dialog);
    }

    @Override
    public void onClick(View v) {
        // The dialog still holds its download URL and error handler, so a second failure brings
        // the retry prompt back. It is shown under the tag "redownload".
        UIHelper.showDialogAllowingStateLoss(activity, dialog, "redownload");
    }
}
