/*
 * Shows the order-success dialog with the membership expiry date. On confirm, it either opens
 * course-plan adjustment or just closes. newInstance stores the expiry in the fragment arguments,
 * and onCreateDialog reads it back into the message text. The chained setters setJoinPlan and
 * setAidList decide what confirm does. Those two values are plain fields rather than arguments, so
 * they must be set on the instance before confirm is tapped.
 */
package com.melnelio.dwjx.ui.pay;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.melnelio.dwjx.R;
import com.melnelio.dwjx.base.util.DateUtil;
import com.melnelio.dwjx.ui.course.AdjustCoursePlanActivity;

import java.util.ArrayList;

public class OrderOkDialog extends DialogFragment implements View.OnClickListener {
    /**
     * Course ids handed to AdjustCoursePlanActivity when joinPlan is true; the field stays null if
     * setAidList is never called.
     */
    private ArrayList<Long> aidList;
    /**
     * When true, confirm opens plan adjustment and finishes the host activity; it defaults to
     * false.
     */
    private boolean joinPlan;

    /**
     * The expiry is kept in the arguments bundle, which the fragment system restores when it
     * recreates the dialog. Fields set through the setters are not restored that way.
     */
    public static OrderOkDialog newInstance(long expire) {
        OrderOkDialog dialog = new OrderOkDialog();
            Bundle args = new Bundle();
            args.putLong("expire", expire);
            dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.common_dialog);
        dialog.setContentView(R.layout.dialog_order_ok);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        confirmButton = dialog.findViewById(R.id.order_ok_confirm);
        confirmButton.setOnClickListener(this);
        confirmButton.setEnabled(true);
        closeButton = dialog.findViewById(R.id.order_ok_close);
        closeButton.setOnClickListener(this);
        closeButton.setEnabled(true);
        TextView text2 = (TextView) dialog.findViewById(R.id.tv_order_ok_text2);
        // The expiry is read back from the arguments, and DateUtil formats it into the date shown
        // in the message.
        expireTime = getArguments().getLong("expire");
        text2.setText("您的会员权益有效期至："+ DateUtil.parseTimeToYMDS(expireTime)+"，有效期内，您可以把课程加入到学习计划。课程加入学习计划后，系统将每天推送一节课程提醒您。");
        inputContainer = dialog.findViewById(R.id.order_ok_input_container);
        inputContainer.setOnClickListener(this);
        rootView = dialog.findViewById(R.id.order_ok_confirm);
        rootView.setOnClickListener(this);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        return dialog;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Confirm uses dismissAllowingStateLoss, which does not throw if the host has already
        // saved its state. With joinPlan on, the plan screen is started first and the host
        // activity is then finished.
        if ( id ==R.id.order_ok_confirm){
            if (joinPlan){
                AdjustCoursePlanActivity.start(getContext(),aidList);
                dismissAllowingStateLoss();
                getActivity().finish();
            }else {
                dismissAllowingStateLoss();
            }
        }else if (id == R.id.order_ok_input_container ||
                id == R.id.order_ok_close) {
            // Close and the input container use a plain dismiss.
            dismiss();
        }
    }

    /**
     * The expiry read from the arguments in onCreateDialog, used only to build the message.
     */
    private long expireTime;

    /**
     * Returns this so calls can be chained after newInstance, as in
     * newInstance(expire).setJoinPlan(true).setAidList(ids).
     */
    public OrderOkDialog setJoinPlan(boolean joinPlan) {
        this.joinPlan = joinPlan;
        return this;
    }

    public OrderOkDialog setAidList(ArrayList<Long> aidList) {
        this.aidList = aidList;
        return this;
    }

    private View inputContainer;
    private View confirmButton;
    private View rootView;
    private View closeButton;
}
