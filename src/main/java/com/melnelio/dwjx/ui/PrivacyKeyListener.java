package com.melnelio.dwjx.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * One shared instance; swallowing the back key tells the dialog whether
 * the key was consumed.
 */
final class PrivacyKeyListener implements DialogInterface.OnKeyListener {

    private static final PrivacyKeyListener INSTANCE = new PrivacyKeyListener();

    private PrivacyKeyListener() {
    }

    public static DialogInterface.OnKeyListener getInstance() {
        return INSTANCE;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
