/*
 * Forwards any click on the view it is set on to BaseCompatFragment.navigateBack, ignoring which
 * view was clicked. Instances come only from create because the constructor is private.
 */
package com.melnelio.dwjx;

import android.view.View;

final class BaseCompatFragmentNavClickListener implements View.OnClickListener {
    private final BaseCompatFragment fragment;

    private BaseCompatFragmentNavClickListener(BaseCompatFragment target) {
        this.fragment = target;
    }

    @Override
    public void onClick(View view) {
        fragment.navigateBack();
    }

    public static View.OnClickListener create(BaseCompatFragment fragment) {
        return new BaseCompatFragmentNavClickListener(fragment);
    }
}
