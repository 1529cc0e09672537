/*
 * Forwards every click, with the clicked view, to the fragment's onSecondGuideClick. The
 * constructor is private, so instances come only from create.
 */
package com.melnelio.dwjx.ui.custom;

import android.view.View;

final class CustomMainSecondClickListener implements View.OnClickListener {
    private final CustomMainFragment fragment;

    private CustomMainSecondClickListener(CustomMainFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(CustomMainFragment fragment) {
        return new CustomMainSecondClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.onSecondGuideClick(view);
    }
}
