/*
 * Dismiss listener that clears DownloadActivity.isMobileTipsShowing whenever the dialog it is
 * attached to closes.
 */
package com.melnelio.dwjx.ui.course;

import android.content.DialogInterface;

final class DownloadDialogDismissListener implements DialogInterface.OnDismissListener {
    private final DownloadActivity activity;

    private DownloadDialogDismissListener(DownloadActivity activity) {
        this.activity = activity;
    }

    public static DialogInterface.OnDismissListener create(DownloadActivity activity) {
        return new DownloadDialogDismissListener(activity);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Resetting the flag on dismissal, rather than in each button handler, covers every way
        // the dialog can close, including cancel.
        activity.isMobileTipsShowing = false;
    }
}
