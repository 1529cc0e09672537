/*
 * Builds a simple message dialog whose text, button labels, colours and behaviour are set through
 * chained setters that only store values in fields. The stored values are read once, when
 * onCreateView inflates and fills the layout, so changes made after the view exists do not update
 * a visible dialog. Tapping either button runs the matching listener and then dismisses the
 * dialog, and dismissal runs the optional dismiss listener.
 */
package com.melnelio.dwjx.widget.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnelio.dwjx.R;

public class TipsDialog extends DialogFragment implements View.OnClickListener {

    /**
     * STYLE_ONE inflates dialog_msg; setStyle with any other value, not only STYLE_TWO, inflates
     * dialog_msg_2.
     */
    public static final int STYLE_ONE = 0;
    public static final int STYLE_TWO = 1;

    private TextView mTvLeft;
    private TextView mTvRight;
    private LinearLayout mLlBtnContainer;

    private String msg;
    private String leftMsg;
    private String rightMsg;

    private int rightTextColor;
    private int leftTextColor;


    private boolean isOnlyRightBtn;
    /**
     * Starts true, so outside touches cancel the dialog unless a caller turns this off before the
     * view is created.
     */
    private boolean isCanceledOnTouchOutside = true;

    private boolean disableBackPressed;
    private boolean isOnlyMsg;

    private TextView mTvMsg;
    private DialogInterface.OnDismissListener mOnDismissListener;
    private OnClickRightBtnListener mOnClickRightBtnListener;
    private OnClickLeftBtnListener mOnClickLeftBtnListener;

    private int style = STYLE_ONE;

    /**
     * No arguments bundle is used; all settings live in instance fields, so a fragment recreated
     * by the framework through the empty constructor returns with default values and no listeners.
     */
    public static TipsDialog newInstance() {
        TipsDialog fragment = new TipsDialog();
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Applied to each dialog this fragment creates, so the enter and exit animation holds for
        // every style.
        dialog.getWindow().setWindowAnimations(R.style.DialogTipsAnim);
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The caller's listener runs before the fragment's own dismissal handling.
        if (mOnDismissListener != null) {
            mOnDismissListener.onDismiss(dialog);
        }
        super.onDismiss(dialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Relies on onCreateDialog having run already, so getDialog() is not null here; both
        // window settings must be applied before the view is attached as content.
        getDialog().setCanceledOnTouchOutside(isCanceledOnTouchOutside);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (disableBackPressed) {
            // swallow the back key so the dialog cannot be dismissed with it
            getDialog().setOnKeyListener((dialog, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);
        }
        View root;
        if (style == STYLE_ONE) {
            root = inflater.inflate(R.layout.dialog_msg, container, false);
        } else {
            root = inflater.inflate(R.layout.dialog_msg_2, container, false);
        }

        mTvMsg = (TextView) root.findViewById(R.id.tv_msg);
        mTvLeft = (TextView) root.findViewById(R.id.tv_left);
        mTvRight = (TextView) root.findViewById(R.id.tv_right);
        mLlBtnContainer = (LinearLayout) root.findViewById(R.id.ll_btn_container);

        mTvLeft.setOnClickListener(this);
        mTvRight.setOnClickListener(this);

        // A null field leaves the text that the inflated layout already has.
        if (msg != null) {
            mTvMsg.setText(msg);
        }
        if (leftMsg != null) {
            mTvLeft.setText(leftMsg);
        }
        if (rightMsg != null) {
            mTvRight.setText(rightMsg);

        }

        // Zero counts as "not set", so a colour int equal to 0 can never be applied and the layout
        // colour stays.
        if (leftTextColor != 0) {
            mTvLeft.setTextColor(leftTextColor);
        }
        if (rightTextColor != 0) {
            mTvRight.setTextColor(rightTextColor);
        }


        // Removes the left button together with its divider so that a single right button remains.
        if (isOnlyRightBtn) {
            mTvLeft.setVisibility(View.GONE);
            root.findViewById(R.id.h_divider_line).setVisibility(View.GONE);
        }
        // Hides the whole button row, leaving only the message; this takes precedence over the
        // single-button setting.
        if (isOnlyMsg) {
            mLlBtnContainer.setVisibility(View.GONE);
        }

        return root;
    }

    public TipsDialog() {
    }

    @Override
    public void onClick(View v) {
        // Only tv_left and tv_right register this listener, and every click falls through to
        // dismiss() even when no listener is set.
        switch (v.getId()) {
            case R.id.tv_left:
                if (mOnClickLeftBtnListener != null) {
                    mOnClickLeftBtnListener.onClick(v);
                }
                break;
            case R.id.tv_right:
                if (mOnClickRightBtnListener != null) {
                    mOnClickRightBtnListener.onClick(v);
                }
                break;
        }
        dismiss();
    }

    public TipsDialog setOnlyRightBtn(boolean onlyRightBtn) {

        isOnlyRightBtn = onlyRightBtn;

        return this;
    }

    public TipsDialog setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        isCanceledOnTouchOutside = canceledOnTouchOutside;

        return this;
    }

    public TipsDialog setMsg(String msg) {
        this.msg = msg;
        return this;
    }

    public TipsDialog appendMsg(String msg) {
        // Concatenates onto any earlier text: with msg null, appending "A" gives "A", then
        // appending "B" gives "AB".
        this.msg = this.msg == null ? msg : this.msg + msg;
        return this;
    }

    public TipsDialog setBtnLeftText(String msg) {
        this.leftMsg = msg;

        return this;
    }

    public TipsDialog setBtnRightText(String msg) {
        this.rightMsg = msg;

        return this;
    }

    public TipsDialog setBtnLeftTextColor(int leftTextColor) {
        this.leftTextColor = leftTextColor;

        return this;
    }

    public TipsDialog setBtnRightTextColor(int rightTextColor) {
        this.rightTextColor = rightTextColor;

        return this;
    }

    public TipsDialog setDisableBackPressed(boolean disableBackPressed) {
        this.disableBackPressed = disableBackPressed;

        return this;
    }

    public TipsDialog setOnlyMsg(boolean isOnlyMsg) {
        this.isOnlyMsg = isOnlyMsg;

        return this;
    }

    public TipsDialog setOnClickRightBtnListener(OnClickRightBtnListener onClickRightBtnListener) {
        this.mOnClickRightBtnListener = onClickRightBtnListener;
        return this;
    }

    public TipsDialog setOnClickLeftBtnListener(OnClickLeftBtnListener onClickLeftBtnListener) {
        this.mOnClickLeftBtnListener = onClickLeftBtnListener;
        return this;
    }

    public interface OnClickRightBtnListener {
        void onClick(View btn);
    }

    public interface OnClickLeftBtnListener {
        void onClick(View btn);
    }

    public TipsDialog setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        this.mOnDismissListener = onDismissListener;
        return this;
    }

    public int getStyle() {
        return style;
    }

    /**
     * Has to be called before the view is created, because the layout is chosen only in
     * onCreateView.
     */
    public TipsDialog setStyle(int style) {
        this.style = style;
        return this;
    }
}
