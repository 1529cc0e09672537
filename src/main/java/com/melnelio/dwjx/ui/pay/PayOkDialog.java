/*
 * Shows a non-cancelable payment-success dialog. onCreateDialog inflates the layout and turns off
 * closing by the back key and by outside taps. It makes this fragment the click listener of the
 * confirm button, the close button, the input container and the root. onClick dismisses for the
 * first three; the root's clicks match no branch and do nothing.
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

public class PayOkDialog extends DialogFragment implements View.OnClickListener {

    public static PayOkDialog newInstance() {
        PayOkDialog dialog = new PayOkDialog();
        return dialog;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.common_dialog);
        dialog.setContentView(R.layout.dialog_pay_ok);
        // With both cancel flags off, only the views handled in onClick can close the dialog.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        confirmButton = dialog.findViewById(R.id.pay_confirm);
        confirmButton.setOnClickListener(this);
        confirmButton.setEnabled(true);
        closeButton = dialog.findViewById(R.id.pay_close);
        closeButton.setOnClickListener(this);
        closeButton.setEnabled(true);
        inputContainer = dialog.findViewById(R.id.pay_input_container);
        inputContainer.setOnClickListener(this);
        rootView = dialog.findViewById(R.id.pay_root);
        rootView.setOnClickListener(this);

        // A transparent window background removes the default dialog frame so only the layout
        // draws, and the keyboard stays hidden when the dialog opens.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        return dialog;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Confirm, close and the input container all just dismiss, with no result passed back to
        // the caller.
        if (id == R.id.pay_input_container ||
                id == R.id.pay_confirm ||
                id == R.id.pay_close) {
            dismiss();
        }
    }


    private View inputContainer;
    private View confirmButton;
    private View rootView;
    private View closeButton;
}
