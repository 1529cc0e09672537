package com.melnelio.dwjx;

import android.view.View;

/**
 * Adapter that forwards navigation clicks to the fragment. It keeps a strong reference to the
 * fragment while the listener is registered.
 */
final class BaseCompatFragmentNavClickListener implements View.OnClickListener {
    private final BaseCompatFragment fragment;

    private BaseCompatFragmentNavClickListener(BaseCompatFragment target) {
        this.fragment = target;
    }

    @Override
    public void onClick(View view) {
        // The clicked view is passed through unchanged.
        fragment.initActionBar(view);
    }

    public static View.OnClickListener create(BaseCompatFragment fragment) {
        return new BaseCompatFragmentNavClickListener(fragment);
    }
}
