/*
 * Shows a dialog that closes from its OK button or from a tap on the surrounding area, while taps
 * inside the content panel do nothing.
 */
package com.melnelio.dwjx.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melnelio.dwjx.R;

public class RenewDialogFragment extends DialogFragment {

    public static RenewDialogFragment newInstance(){
        return new RenewDialogFragment();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Uses the app's dialog style rather than the default dialog theme.
        return new Dialog(getActivity(), R.style.MineDialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.renew_dialog_fragment,container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both the OK button and the outer container dismiss the dialog.
        view.findViewById(R.id.btn_ok).setOnClickListener(v -> dismiss());
        // Because the container covers the whole dialog, the content panel needs its own empty
        // click handler to keep taps inside it from reaching this one.
        view.findViewById(R.id.rl_container).setOnClickListener(v -> dismiss());
        // 拦截内容区域的点击，避免触发外层关闭
        view.findViewById(R.id.ll_content).setOnClickListener(v -> {
        });
    }

}
