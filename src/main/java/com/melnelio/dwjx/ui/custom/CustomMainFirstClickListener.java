/*
 * Forwards every click, with the clicked view, to the fragment's onFirstGuideClick. The
 * constructor is private, so instances come only from create.
 */
package com.melnelio.dwjx.ui.custom;

import android.view.View;

final class CustomMainFirstClickListener implements View.OnClickListener {
    private final CustomMainFragment fragment;

    private CustomMainFirstClickListener(CustomMainFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(CustomMainFragment fragment) {
        return new CustomMainFirstClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.onFirstGuideClick(view);
    }
}
