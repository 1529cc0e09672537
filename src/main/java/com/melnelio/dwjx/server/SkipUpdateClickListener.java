/*
 * Handles the left button of a mandatory update dialog by closing the activity, so the user cannot
 * go on without updating.
 */
package com.melnelio.dwjx.server;

import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.melnelio.dwjx.widget.dialog.TipsDialog;

final class SkipUpdateClickListener implements TipsDialog.OnClickLeftBtnListener {
    private final AppCompatActivity activity;

    private SkipUpdateClickListener(AppCompatActivity activity) {
        this.activity = activity;
    }

    public static TipsDialog.OnClickLeftBtnListener create(AppCompatActivity activity) {
        return new SkipUpdateClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        // Only attached when autoDown is 1, so postponing is not possible.
        activity.finish();
    }
}
