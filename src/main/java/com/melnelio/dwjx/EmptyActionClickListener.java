/*
 * Turns a click into a reload request by passing the clicked view to BaseEmptyFragment.onReload.
 * The constructor is private, so create is the only way to build one.
 */
package com.melnelio.dwjx;

import android.view.View;

final class EmptyActionClickListener implements View.OnClickListener {
    private final BaseEmptyFragment fragment;


    public static View.OnClickListener create(BaseEmptyFragment fragment){
        return new EmptyActionClickListener(fragment);
    }

    private EmptyActionClickListener(BaseEmptyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onReload(view);
    }
}
