/*
 * Reacts to a failed update download by asking whether to try again. The right button goes to
 * RetryDownloadClickListener, which shows the same DownloadDialog again. The left button goes to
 * ExitOnCancelClickListener, which closes the activity only for a mandatory update.
 */
package com.melnelio.dwjx.server;

import android.support.v7.app.AppCompatActivity;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.melnelio.dwjx.server.bean.AppVersionInfo;
import com.melnelio.dwjx.widget.dialog.DownloadDialog;
import com.melnelio.dwjx.widget.dialog.TipsDialog;

final class DownloadErrorHandler implements DownloadDialog.DownloadErrorListener {
    /**
     * The dialog whose download failed, kept so a retry reuses its URL and this handler.
     */
    private final DownloadDialog dialog;
    private final AppCompatActivity activity;
    private final AppVersionInfo info;

    private DownloadErrorHandler(AppCompatActivity activity, DownloadDialog dialog, AppVersionInfo info) {
        this.activity = activity;
        this.dialog = dialog;
        this.info = info;
    }

    public static DownloadDialog.DownloadErrorListener create(AppCompatActivity activity, DownloadDialog dialog, AppVersionInfo info) {
        return new DownloadErrorHandler(activity, dialog, info);
    }

    @Override
    public void downloadError(BaseDownloadTask task, Throwable e) {
        // Every failure gets the same prompt, whatever the task or cause, and a new TipsDialog is
        // built each time.
        TipsDialog.newInstance()
                .setMsg("下载失败,是否重新下载")
                .setOnClickRightBtnListener(RetryDownloadClickListener.create(activity, dialog))
                .setOnClickLeftBtnListener(ExitOnCancelClickListener.create(info, activity))
                .show(activity.getSupportFragmentManager(), "redownlaod_tips");
    }
}
