package com.melnelio.dwjx.ui.custom.adapter;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Passes dialog key events to ProductionDialog.onDialogKey, whose return value decides whether the
 * key is consumed.
 */
final class ProductionDialogKeyListener implements DialogInterface.OnKeyListener {

    private final ProductionDialog dialog;

    private ProductionDialogKeyListener(ProductionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode,
                         KeyEvent event) {
        return this.dialog.onDialogKey(dialog, keyCode, event);
    }

    public static DialogInterface.OnKeyListener create(
            ProductionDialog dialog) {
        return new ProductionDialogKeyListener(dialog);
    }
}
