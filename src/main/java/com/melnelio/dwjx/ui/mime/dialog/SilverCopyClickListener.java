/*
 * Copies the fun_duoduo string resource to the system clipboard when the attached button is
 * tapped, then shows a toast confirming the copy.
 */
package com.melnelio.dwjx.ui.mime.dialog;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;

import com.melnelio.dwjx.R;
import com.melnelio.dwjx.base.util.XLTToast;

final class SilverCopyClickListener implements View.OnClickListener {

    private final SilverDialog dialog;
    private final ClipboardManager manager;

    private SilverCopyClickListener(SilverDialog dialog, ClipboardManager manager) {
        this.dialog = dialog;
        this.manager = manager;
    }

    public static View.OnClickListener create(SilverDialog dialog, ClipboardManager manager) {
        return new SilverCopyClickListener(dialog, manager);
    }

    @Override
    public void onClick(View view) {
        // The clip is labelled with the fixed text "Label"; the text is read from the dialog's
        // resources at tap time.
        ClipData mClipData = ClipData.newPlainText("Label", dialog.getResources().getString(R.string.fun_duoduo));
        // The manager may be null if the system service was unavailable; in that case nothing is
        // copied and no toast is shown.
        if (manager != null) {
            manager.setPrimaryClip(mClipData);
            XLTToast.makeText(dialog.getContext(), "复制成功").show();
        }
    }
}
