/*
 * Passes each click, with its view, to BaseEmptyFragment.onReload, just as
 * EmptyActionClickListener does. The private constructor leaves create as the only way to build
 * one.
 */
package com.melnelio.dwjx;

import android.view.View;

final class EmptyViewClickListener implements View.OnClickListener {
    private final BaseEmptyFragment fragment;

    private EmptyViewClickListener(BaseEmptyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onReload(view);
    }

    public static View.OnClickListener create(BaseEmptyFragment fragment){
        return new EmptyViewClickListener(fragment);
    }
}
