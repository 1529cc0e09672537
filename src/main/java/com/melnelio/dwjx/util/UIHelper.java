/*
 * Both helpers skip a null or finishing activity. The first shows the dialog through
 * DialogFragment.show. The second adds it in a transaction committed with commitAllowingStateLoss,
 * which does not throw after onSaveInstanceState.
 */
package com.melnelio.dwjx.util;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

/**
 * Shows dialog fragments.
 */
public class UIHelper {

    public static void showDialog(FragmentActivity activity, DialogFragment dialog, String tag) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        dialog.show(activity.getSupportFragmentManager(), tag);
    }

    /** Shows the dialog even after the activity saved its state. */
    public static void showDialogAllowingStateLoss(FragmentActivity activity, DialogFragment dialog, String tag) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        FragmentManager manager = activity.getSupportFragmentManager();
        manager.beginTransaction().add(dialog, tag).commitAllowingStateLoss();
    }
}
