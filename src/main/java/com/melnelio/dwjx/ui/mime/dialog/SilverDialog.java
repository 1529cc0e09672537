/*
 * Shows a silver amount, a tips text and a copy button in a dialog fragment that uses the
 * MineDialog style and the DialogMineAnim animation. Callers call setSilver before showing it.
 * onViewCreated wires a tap on the container to dismiss the dialog and wires the button to
 * SilverCopyClickListener, which is given the clipboard service fetched here.
 */
package com.melnelio.dwjx.ui.mime.dialog;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.melnelio.dwjx.R;
import com.melnelio.dwjx.base.server.LoginManager;

public class SilverDialog extends DialogFragment {

    /**
     * The value is a float, so String.valueOf shows a decimal: 12 displays as "12.0". It is not
     * kept in the arguments and resets to 0 on recreation.
     */
    float silver;

    public static SilverDialog newInstance() {

        return new SilverDialog();
    }

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.MineDialog);
        Window win = dialog.getWindow();
        // getWindow can return null, so the animation is set only when a window exists.
        if (win != null) {
            win.setWindowAnimations(R.style.DialogMineAnim);
        }
        return dialog;
    }

    @Override public void onStart() {
        super.onStart();
    }

    @Nullable @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_silver, null);
        return view;
    }

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        view.findViewById(R.id.ll_container).setOnClickListener(SilverClickListener.create(this));
        // The clipboard service is looked up once here and shared with the copy listener, which
        // checks it for null.
        final ClipboardManager clipboardManager = (ClipboardManager) getActivity().getSystemService
                (Context.CLIPBOARD_SERVICE);
        // The amount is written only when the uid is above 0; otherwise tv_silver keeps the text
        // from the layout.
        if (LoginManager.getUserInfo2().getUid() > 0) {
            TextView tvTotal = (TextView) view.findViewById(R.id.tv_silver);
            tvTotal.setText(String.valueOf(silver));
        }

        TextView invite_tips = (TextView) view.findViewById(R.id.tv_invite_tips);

        // getText returns a CharSequence, so any styling in the string resource is kept.
        invite_tips.setText(getResources().getText(R.string.mine_silver_dialog_tips));


        Button magicCodeBtn = (Button) view.findViewById(R.id.btn);

        magicCodeBtn.setOnClickListener(SilverCopyClickListener.create(this, clipboardManager));



    }

    /**
     * This only stores the value, which is read in onViewCreated, so it must be called before the
     * view is created.
     */
    public void setSilver(float silver) {
        this.silver = silver;
    }
}
