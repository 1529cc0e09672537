/*
 * The dialog's content is a single TextView filling a full-screen themed dialog, and its click
 * listener advances page and either shows the next text or dismisses the dialog.
 */
package com.melnelio.dwjx.widget;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melnelio.dwjx.R;

/**
 * First-run guide shown full screen: each tap turns to the next page, the last tap closes it.
 */
public class SplashDialog extends DialogFragment {

    private static final String[] PAGES = {
            "每天一节新课\n陪孩子快乐成长",
            "制定学习计划\n按时提醒不错过",
            "学习成果随时看\n点击开始体验"
    };

    /**
     * Index of the shown page, starting at 0 and only increasing; with three pages, the third tap
     * makes it 3 and closes the dialog.
     */
    private int page;

    public static SplashDialog newInstance() {
        return new SplashDialog();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        final TextView text = new TextView(getActivity());
        text.setGravity(Gravity.CENTER);
        text.setTextSize(22);
        text.setTextColor(Color.WHITE);
        text.setBackgroundColor(getResources().getColor(R.color.main_text_39bbfb));
        text.setText(PAGES[page]);
        text.setOnClickListener(v -> {
            page++;
            if (page < PAGES.length) {
                text.setText(PAGES[page]);
            } else {
                // Allows state loss, so a tap after the activity saved its state does not throw.
                dismissAllowingStateLoss();
            }
        });
        dialog.setContentView(text, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return dialog;
    }
}
