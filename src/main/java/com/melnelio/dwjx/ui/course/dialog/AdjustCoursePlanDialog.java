/*
 * Dialog fragment for a course whose detail comes in through its arguments. The message and button
 * label depend on the logged-in user: non-VIP users and visitors get the visitor tips and a
 * purchase label, and others get the course's trial message. The main button opens plan adjustment
 * for VIP users and the charge web page for others. The main button, the exit button and the back
 * key all close the dialog and finish the host activity, and an attach flag reports whether the
 * fragment is detached.
 */
package com.melnelio.dwjx.ui.course.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.melnelio.dwjx.R;
import com.melnelio.dwjx.base.server.LoginManager;
import com.melnelio.dwjx.server.bean.course.rsp.RspCourseDetail;
import com.melnelio.dwjx.ui.WebViewActivity;
import com.melnelio.dwjx.ui.course.AdjustCoursePlanActivity;

import java.util.ArrayList;

/**
 * 播放超时提示对话框
 */
public class AdjustCoursePlanDialog extends DialogFragment implements DialogInterface.OnKeyListener {

    private static final String ARG_PARAM = "param";
    /**
     * Read from the arguments in onCreate; onViewCreated and joinToPlan dereference it, so
     * newInstance needs a non-null detail.
     */
    private RspCourseDetail detail;

    @BindView(R.id.tv_adjust_tips)
    TextView tvContent;
    @BindView(R.id.btn_adjust)
    Button mLeftBtn;

    private Unbinder unbinder;

    public static AdjustCoursePlanDialog newInstance(RspCourseDetail detail) {
        AdjustCoursePlanDialog fragment = new AdjustCoursePlanDialog();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PARAM, detail);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        detail = getArguments().getParcelable(ARG_PARAM);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Built with the dialog's own style instead of the default dialog theme.
        return new Dialog(getContext(), R.style.AdjustCoursePlanDialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Touches outside do nothing, and the back key is routed to onKey.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setOnKeyListener(this);
        View view = inflater.inflate(R.layout.dialog_play_over_limit_time, container, false);
        // The unbinder is kept so onDetach can clear the bindings.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //除去游客
        if (!LoginManager.getUserInfo2().isVip() || LoginManager.getUserInfo2().isVisitor()) {
            // 游客展示内容
            tvContent.setText(getResources().getText(R.string.visitor_user_play_course_tips));
            // Replaces the button text only for this branch; the other branch keeps the layout's
            // label.
            mLeftBtn.setText("购买全站通会员学习卡");
        } else {
            tvContent.setText(detail.getTrySeeMsg());
        }
    }


    @OnClick(R.id.btn_adjust)
    public void joinToPlan(View view) {

        // The plan screen takes a list, here holding only this course's id.
        ArrayList<Long> list = new ArrayList<>();
        list.add(detail.getAid());
        // The VIP check alone decides the target, so a VIP visitor is sent to the plan screen.
        if (LoginManager.getUserInfo2().isVip()) {
            //去报名、制定学习计划
            AdjustCoursePlanActivity.start(getContext(), list);
        } else {
            // 去报名
            WebViewActivity.startWithUrl(getContext(), LoginManager.getUserInfo2().charge_h5url);
        }
        // Closing also finishes the host activity, so both targets open with that screen gone.
        closeDialog();
    }

    @OnClick(R.id.btn_exit)
    public void exit() {
        closeDialog();
    }

    private void closeDialog() {
        dismiss();
        getActivity().finish();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (unbinder != null) {
            unbinder.unbind();
        }
        detached = true;
    }

    /**
     * Starts true, turns false in onAttach and true again in onDetach; isDialogDetached reads it.
     */
    private boolean detached = true;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        detached = false;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Back dismisses and finishes the activity, and returning true stops default handling;
        // other keys return false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dismiss();
            getActivity().finish();
            return true;
        }
        return false;
    }

    public boolean isDialogDetached() {
        return detached;
    }
}
