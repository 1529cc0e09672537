/*
 * Dialog dismiss listener that hides the activity's navigation bar again through ScreenUtils when
 * a button dialog built by TipsDialogs closes.
 */
package com.melnelio.dwjx.ui.course.helper;

import android.app.Activity;
import android.content.DialogInterface;

import com.melnelio.dwjx.util.ScreenUtils;

final class ButtonDialogDismissListener implements DialogInterface.OnDismissListener {
    private final Activity activity;

    private ButtonDialogDismissListener(Activity activity) {
        this.activity = activity;
    }

    public static DialogInterface.OnDismissListener create(Activity activity) {
        return new ButtonDialogDismissListener(activity);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        ScreenUtils.hideNavigationBar(activity);
    }
}
