/*
 * Shows a robot dialog in the bottom-start corner that slides its Lottie view up into place and
 * then plays the animation. onCreateDialog builds the window and reads the slide distance, and
 * onCreateView uses that distance to animate the view, starting playback when the slide ends. The
 * isShowing flag is set by both show overloads and cleared in onDismiss, so further show calls
 * made while the dialog is open are dropped until it is dismissed.
 */
package com.melnelio.dwjx.ui.course.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;

import com.airbnb.lottie.LottieAnimationView;
import com.melnelio.dwjx.R;

public class RobotDialogFragment extends DialogFragment {


    /**
     * Pixel height taken from the height_150 dimension; it is set in onCreateDialog, which a
     * DialogFragment runs before onCreateView, so the animator reads a filled value.
     */
    private int slideDistance;
    private DialogInterface.OnDismissListener dismissListener;
    boolean isShowing;

    public static RobotDialogFragment newInstance() {
        return new RobotDialogFragment();
    }

    public RobotDialogFragment() {
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Dialog dialog = new Dialog(getActivity(), R.style.DialogRobot);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        slideDistance = (int) getResources().getDimension(R.dimen.height_150);
        layoutParams.gravity = Gravity.START | Gravity.BOTTOM;
        window.setAttributes(layoutParams);
        return dialog;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        getDialog().setCanceledOnTouchOutside(true);
        View view = inflater.inflate(R.layout.dialog_speech_robot, container, false);
        final LottieAnimationView lave = (LottieAnimationView) view.findViewById(R.id.lottie_view);
        // Animates the view's absolute Y from slideDistance to 0 over 500 ms, slowing down toward
        // the end.
        ObjectAnimator oa = ObjectAnimator.ofFloat(lave, "Y", slideDistance, 0);
        oa.setInterpolator(new DecelerateInterpolator());
        oa.setDuration(500);

        // The animation starts only after the slide has finished.
        oa.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                lave.playAnimation();
            }
        });
        oa.start();

        // A tap anywhere on the root view dismisses the dialog, in addition to the touches outside
        // the window that are allowed above.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        return view;
    }


    @Override
    public void onDismiss(DialogInterface dialog) {

        // The listener is called before isShowing is cleared, so a show call made from inside the
        // listener is still ignored.
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
        isShowing = false;
        super.onDismiss(dialog);
    }

    public RobotDialogFragment setDismissListener(DialogInterface.OnDismissListener l) {
        this.dismissListener = l;
        return this;
    }

    // Ignores the call while the dialog is already showing
    @Override
    public void show(FragmentManager manager, String tag) {

        if (!isShowing) {
            isShowing = true;
            super.show(manager, tag);
        }
    }

    /**
     * Returns -1 when the call is ignored; otherwise returns the value from the framework's show,
     * which commits the transaction.
     */
    @Override
    public int show(FragmentTransaction transaction, String tag) {

        if (!isShowing) {
            isShowing = true;
            return super.show(transaction, tag);
        }

        return -1;
    }
}
