/*
 * Dismiss listener for the message-only dialog from TipsDialogs; it hides the activity's
 * navigation bar through ScreenUtils once the dialog closes.
 */
package com.melnelio.dwjx.ui.course.helper;

import android.app.Activity;
import android.content.DialogInterface;

import com.melnelio.dwjx.util.ScreenUtils;

final class MessageDialogDismissListener implements DialogInterface.OnDismissListener {
    private final Activity activity;

    private MessageDialogDismissListener(Activity activity) {
        this.activity = activity;
    }

    public static DialogInterface.OnDismissListener create(Activity activity) {
        return new MessageDialogDismissListener(activity);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        ScreenUtils.hideNavigationBar(activity);
    }
}
