/*
 * Shows a non-cancelable confirmation dialog before a new coupon replaces the one already held.
 * The host creates it with newInstance, shows it, and registers a confirm callback with
 * setConfirmListener. onCreateDialog makes this fragment the click listener of every button. In
 * onClick, the OK button runs that callback and then dismisses, while the cancel button, the close
 * button and the input container only dismiss.
 */
package com.melnelio.dwjx.ui.pay;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.WindowManager;

import com.melnelio.dwjx.R;

public class ChangeCouponDialog extends DialogFragment implements View.OnClickListener {

    public static ChangeCouponDialog newInstance() {
        ChangeCouponDialog dialog = new ChangeCouponDialog();
        return dialog;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.common_dialog);
        dialog.setContentView(R.layout.dialog_change_coupon);
        // With both flags off, neither the back key nor a tap outside closes the dialog, so it
        // ends only through the views handled in onClick.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        okConfirm = dialog.findViewById(R.id.change_coupon_ok_confirm);
        okConfirm.setOnClickListener(this);
        okConfirm.setEnabled(true);
        cancelConfirm = dialog.findViewById(R.id.change_coupon_cancel_confirm);
        cancelConfirm.setOnClickListener(this);
        cancelConfirm.setEnabled(true);
        closeButton = dialog.findViewById(R.id.change_coupon_close);
        closeButton.setOnClickListener(this);
        closeButton.setEnabled(true);
        inputContainer = dialog.findViewById(R.id.change_coupon_input_container);
        inputContainer.setOnClickListener(this);
        rootView = dialog.findViewById(R.id.change_coupon_root);
        // The root also gets this listener, but onClick has no branch for its id, so taps on it do
        // nothing.
        rootView.setOnClickListener(this);

        // A transparent window background removes the default dialog frame so only the layout
        // draws, and the soft keyboard stays hidden when the dialog opens.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        return dialog;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.change_coupon_input_container ||
                id == R.id.change_coupon_cancel_confirm ||
                id == R.id.change_coupon_close) {
            dismiss();
        } else if (id == R.id.change_coupon_ok_confirm) {
            // The listener is read at click time, so the host may set it after showing the dialog;
            // if none was set, OK just dismisses.
            if (confirmListener != null) {
                confirmListener.onClick(v);
            }
            dismiss();
        }
    }

    public void setConfirmListener(View.OnClickListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    private View inputContainer;
    private View cancelConfirm;
    private View okConfirm;
    private View rootView;
    private View closeButton;
    private View.OnClickListener confirmListener;
}
