/*
 * Dialog fragment that shows a feedback message and can play a Lottie animation. The message
 * travels in the arguments from newInstance and is read in onCreate; the animation flag is a plain
 * field read in onViewCreated. A caller can register a listener that runs before the base dismiss
 * handling.
 */
package com.melnelio.dwjx.ui.course.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.melnelio.dwjx.R;

public class AnswerRspDialog extends DialogFragment {
    private static final String ARG_TEXT = "param_text";

    String message;
    /**
     * Defaults to true and is not saved in the arguments; it must be set before the view is
     * created to take effect.
     */
    boolean playAnimation = true;

    private DismissListener dismissListener;

    public static AnswerRspDialog newInstance(String param1) {
        AnswerRspDialog fragment = new AnswerRspDialog();
        Bundle args = new Bundle();
        args.putString(ARG_TEXT, param1);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            // With arguments present this overwrites anything setMessage stored earlier.
            this.message = args.getString(ARG_TEXT);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(getActivity(), R.style.MineDialog);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the root's layout params are not applied.
        View view = inflater.inflate(R.layout.dialog_answer_rsp, null);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        ((TextView) view.findViewById(R.id.tips_msg)).setText(this.message);
        if (this.playAnimation) {
            ((LottieAnimationView) view.findViewById(R.id.lottie_view)).playAnimation();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The listener runs before the base class handles the dismiss.
        if (dismissListener != null) {
            dismissListener.onDismissed();
        }
        super.onDismiss(dialog);
    }

    public AnswerRspDialog setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
        return this;
    }

    public boolean isPlayAnimation() {
        return playAnimation;
    }

    public AnswerRspDialog setPlayAnimation(boolean playAnimation) {
        this.playAnimation = playAnimation;
        // Returns this so the call can chain into show, as AnswerController does.
        return this;
    }

    /**
     * Shows only if called after onCreate, which overwrites the message from the arguments, and
     * before onViewCreated reads it.
     */
    public void setMessage(String message){
        this.message = message;
    }

    public interface DismissListener {
        void onDismissed();
    }
}
