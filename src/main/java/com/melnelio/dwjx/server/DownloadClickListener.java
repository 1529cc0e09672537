/*
 * Handles the upgrade button of the version dialog. Each click creates a DownloadDialog aimed at
 * the version's file path and attaches a DownloadErrorHandler, which on failure offers to retry
 * with this same dialog or to give up.
 */
package com.melnelio.dwjx.server;

import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.melnelio.dwjx.server.bean.AppVersionInfo;
import com.melnelio.dwjx.util.UIHelper;
import com.melnelio.dwjx.widget.dialog.DownloadDialog;
import com.melnelio.dwjx.widget.dialog.TipsDialog;

final class DownloadClickListener implements TipsDialog.OnClickRightBtnListener {
    private final AppVersionInfo info;
    private final AppCompatActivity activity;

    private DownloadClickListener(AppCompatActivity activity, AppVersionInfo info) {
        this.activity = activity;
        this.info = info;
    }

    public static TipsDialog.OnClickRightBtnListener create(AppCompatActivity activity, AppVersionInfo info) {
        return new DownloadClickListener(activity, info);
    }

    @Override
    public void onClick(View v) {
        // A new dialog per click; this instance is the one the retry button later shows again.
        final DownloadDialog dialog = new DownloadDialog();
        // The error handler gets the dialog itself so a retry can reuse it with the URL already
        // set.
        DownloadDialog.DownloadErrorListener l = DownloadErrorHandler.create(activity, dialog, info);
        dialog.setDownloadErrorListener(l);
        dialog.setDownloadUrl(info.getFilePath());
        // Shown under the tag "download_dialog" in the activity's fragment manager.
        UIHelper.showDialogAllowingStateLoss(activity, dialog, "download_dialog");
    }
}
