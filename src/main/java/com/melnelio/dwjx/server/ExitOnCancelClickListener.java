/*
 * Handles the decline button of the retry prompt after a failed download: it closes the activity
 * when the update was marked mandatory and otherwise does nothing.
 */
package com.melnelio.dwjx.server;

import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.melnelio.dwjx.server.bean.AppVersionInfo;
import com.melnelio.dwjx.widget.dialog.TipsDialog;

final class ExitOnCancelClickListener implements TipsDialog.OnClickLeftBtnListener {
    private final AppVersionInfo info;
    private final AppCompatActivity activity;

    private ExitOnCancelClickListener(AppVersionInfo info, AppCompatActivity activity) {
        this.info = info;
        this.activity = activity;
    }

    public static TipsDialog.OnClickLeftBtnListener create(AppVersionInfo info, AppCompatActivity activity) {
        return new ExitOnCancelClickListener(info, activity);
    }

    @Override
    public void onClick(View v) {
        // autoDown 1 is the same mandatory flag onVersionResult checks, so declining a retry then
        // leaves the app instead of continuing without the update.
        if (info.getAutoDown() == 1) {
            activity.finish();
        }
    }
}
