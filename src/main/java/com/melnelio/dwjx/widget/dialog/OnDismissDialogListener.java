/*
 * LottieDialog calls this with the dialog whenever it is dismissed.
 */
package com.melnelio.dwjx.widget.dialog;

import android.content.DialogInterface;

public interface OnDismissDialogListener {
    void dismiss(DialogInterface dialog);

}
