/*
 * Passes the robot dialog's dismissal to the controller's optional DismissListener, then stops the
 * shared AudioPlayer so the sound ends with the dialog.
 */
package com.melnelio.dwjx.ui.course.audio;

import android.content.DialogInterface;

final class DialogDismissListener implements DialogInterface.OnDismissListener {
    private final RobotPlayerController owner;

    private DialogDismissListener(RobotPlayerController owner) {
        this.owner = owner;
    }

    public static DialogInterface.OnDismissListener create(RobotPlayerController owner) {
        return new DialogDismissListener(owner);
    }

    public void onDismiss(DialogInterface dialog) {
        if (owner.dismissListener != null) {
            owner.dismissListener.onDismissed(dialog);
        }
        // Runs even with nothing playing; AudioPlayer.stop only skips a released player.
        AudioPlayer.getInstance().stop();
    }
}
