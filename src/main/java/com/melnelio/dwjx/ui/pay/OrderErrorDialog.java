/*
 * Shows a non-cancelable order-failure dialog that the confirm button, the close button and the
 * input container each dismiss. onCreateDialog inflates the layout, turns off closing by the back
 * key and by outside taps, and attaches this fragment as the click listener. onClick decides what
 * to do from the view id.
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

public class OrderErrorDialog extends DialogFragment implements View.OnClickListener {

    public static OrderErrorDialog newInstance() {
        OrderErrorDialog dialog = new OrderErrorDialog();
        return dialog;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // common_dialog is the same style the other dialogs in this package use.
        Dialog dialog = new Dialog(getActivity(), R.style.common_dialog);
        dialog.setContentView(R.layout.dialog_order_error);
        // Neither the back key nor a tap outside closes it, so only the views handled in onClick
        // do.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        confirmButton = dialog.findViewById(R.id.order_error_confirm);
        confirmButton.setOnClickListener(this);
        confirmButton.setEnabled(true);
        closeButton = dialog.findViewById(R.id.order_error_close);
        closeButton.setOnClickListener(this);
        closeButton.setEnabled(true);
        inputContainer = dialog.findViewById(R.id.order_error_input_container);
        inputContainer.setOnClickListener(this);
        confirmAgain = dialog.findViewById(R.id.order_error_confirm);
        confirmAgain.setOnClickListener(this);

        // A transparent window background removes the default dialog frame so only the layout
        // draws, and the keyboard stays hidden on open.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        return dialog;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // All three ids lead to the same dismiss, with no result passed back, and any other id is
        // ignored.
        if (id == R.id.order_error_input_container ||
                id == R.id.order_error_confirm ||
                id == R.id.order_error_close) {
            dismiss();
        }
    }


    private View inputContainer;
    private View confirmAgain;
    private View confirmButton;
    private View closeButton;
}
