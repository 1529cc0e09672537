/*
 * Shows the signed-in user's photo, VIP badge and name in a dialog that touching outside cannot
 * cancel, and leaves every choice to one OnClickListener supplied by the caller. The listener is
 * wired to the like, comment and skip layouts when the view is created. It also gets the back key
 * as a click on the back layout and, once per view creation, the like-course view. A shown flag
 * tracks whether show() has run without a later dismiss.
 */
package com.melnelio.dwjx.ui.user;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.melnelio.dwjx.R;
import com.melnelio.dwjx.base.XltApplication;
import com.melnelio.dwjx.base.server.LoginManager;
import com.melnelio.dwjx.base.server.bean.UserInfo;

public class SelectDialogFragment extends DialogFragment {
    public static final String ARG_IS_LIKE = "is_like";
    ImageView photoView;
    TextView vipView;
    TextView nameView;
    LinearLayout backLayout;
    LinearLayout likeLayout;

    LinearLayout commentLayout;
    LinearLayout skipLayout;
    /**
     * The like value is stored under ARG_IS_LIKE in the arguments bundle.
     */
    public static SelectDialogFragment newInstance(int like) {

        Bundle args = new Bundle();
        SelectDialogFragment fragment = new SelectDialogFragment();
        args.putInt(ARG_IS_LIKE, like);
        fragment.setArguments(args);
        return fragment;
    }

    public static final int ACTION_LIKE = 1;
    public static final int ACTION_COMMENT = 2;
    public static final int ACTION_SKIP = 3;
    public View.OnClickListener clickListener;

    /**
     * Call before onCreateView, because the layouts take the listener only there; the back key
     * handler reads this field on each press.
     */
    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(getActivity(), R.style.integral_dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setOnKeyListener((dialog, keyCode, event) -> {
            // Both the down and the up event of the back key are consumed, so the dialog does not
            // handle back itself; only the up event is forwarded, giving one click per press.
            if (keyCode == KeyEvent.KEYCODE_BACK && backLayout != null && clickListener != null) {
                if (event.getAction() == KeyEvent.ACTION_UP) clickListener.onClick(backLayout);
                return true;
            }
            return false;
        });

        View view = inflater.inflate(R.layout.fragment_select, container, false);

        photoView = (ImageView) view.findViewById(R.id.image_user_photo);
        vipView = (TextView) view.findViewById(R.id.tv_user_vip);
        nameView = (TextView) view.findViewById(R.id.tv_user_name);
        backLayout = (LinearLayout) view.findViewById(R.id.select_dialog_back);
        likeLayout = (LinearLayout) view.findViewById(R.id.select_dialog_like_praise);
        commentLayout = (LinearLayout) view.findViewById(R.id.select_dialog_comment);
        skipLayout = (LinearLayout) view.findViewById(R.id.select_dialog_skip);

        refreshUserInfo();

        likeLayout.setOnClickListener(clickListener);
        commentLayout.setOnClickListener(clickListener);
        skipLayout.setOnClickListener(clickListener);

        // 以'点赞课程'视图通知点击监听器
        if (clickListener != null) {
            // Hands the like-course view to the listener as a click; that view is not kept in a
            // field.
            clickListener.onClick(view.findViewById(R.id.select_dialog_like_course));
        }

        return view;
    }

    public void refreshUserInfo() {
        // Does nothing until onCreateView has bound the views, so it can be called earlier; if the
        // avatar load fails, R.mipmap.user_photo is shown.
        if (nameView == null) return;

        UserInfo user = LoginManager.getUserInfo2();

        Glide.with(XltApplication.getContext()).load(user.avartar).dontAnimate().error(R.mipmap.user_photo).into(photoView);
        vipView.setVisibility(user.is_vip == 1 ? View.VISIBLE : View.GONE);
        nameView.setText(user.getUserNameOrRealName());
    }

    /**
     * Replays a choice by clicking its layout, which reaches clickListener; ACTION_SKIP and other
     * values do nothing.
     */
    public void performAction(int action) {
        switch (action) {
            case ACTION_LIKE:
                likeLayout.performClick();
                break;

            case ACTION_COMMENT:
                commentLayout.performClick();
                break;

            case ACTION_SKIP:
                break;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Cleared on every dismiss and set by both show overloads, so isShown() is true only
        // between a show call and the next dismiss.
        shown = false;

        super.onDismiss(dialog);
    }

    private boolean shown;

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        shown = true;

        return super.show(transaction, tag);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        shown = true;

        super.show(manager, tag);
    }

    public boolean isShown() {
        return shown;
    }
}
