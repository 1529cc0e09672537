/*
 * Shows the dialog_custom_course layout in a MineDialog-styled dialog with three clickable areas:
 * the learn-day button, a cancel button and the outer container. Only the learn-day button
 * notifies the optional LearnDayClickListener, and all three then close the dialog.
 */
package com.melnelio.dwjx.ui.custom.adapter;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melnelio.dwjx.R;

public class CustomCourseDialog extends DialogFragment {
    /**
     * Stays null until setListener is called, and while it is null a learn-day click only
     * dismisses the dialog.
     */
    LearnDayClickListener listener;

    public static CustomCourseDialog newInstance() {
        CustomCourseDialog dialog = new CustomCourseDialog();
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.MineDialog);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View respondView = inflater.inflate(R.layout.dialog_custom_course, container, false);
        return respondView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Listeners are attached once the inflated view exists, and each one routes to the
        // matching package-private handler below.
        view.findViewById(R.id.btn_custom_learn_day).setOnClickListener(DialogClickListenerOne.create(this));
        view.findViewById(R.id.btn_cancel).setOnClickListener(DialogClickListenerTwo.create(this));
        view.findViewById(R.id.ll_container).setOnClickListener(DialogClickListenerThree.create(this));
    }

    /**
     * The listener runs before dismissal, so it acts while the dialog is still shown.
     * dismissAllowingStateLoss closes the dialog without throwing if the host's state was already
     * saved.
     */
    void onLearnDayClick(View view) {
        if (listener != null) {
            listener.onAction(view);
        }
        dismissAllowingStateLoss();
    }

    void onCancelClick(View view) {
        dismissAllowingStateLoss();
    }

    void onContainerClick(View view) {
        dismissAllowingStateLoss();
    }

    /**
     * Returns this so the call can be chained onto newInstance.
     */
    public CustomCourseDialog setListener(LearnDayClickListener listener) {
        this.listener = listener;
        return this;
    }

    public interface LearnDayClickListener {
        void onAction(View view);
    }
}
