package com.melnelio.dwjx.ui.custom.adapter;

import android.view.View;

/**
 * Passes view clicks to ProductionDialog.onBackClick. It can only be built through create.
 */
final class ProductionDialogClickListener implements android.view.View.OnClickListener {

    private final ProductionDialog dialog;

    private ProductionDialogClickListener(ProductionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.onBackClick(v);
    }

    public static View.OnClickListener create(ProductionDialog dialog) {
        return new ProductionDialogClickListener(dialog);
    }
}
