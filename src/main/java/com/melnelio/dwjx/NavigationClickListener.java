/*
 * Forwards each click on the view it is attached to into the stored activity's onNavigationBack,
 * holding that activity for as long as the listener lives.
 */
package com.melnelio.dwjx;

import android.view.View;

final class NavigationClickListener implements View.OnClickListener {
    private final BaseCompatActivity activity;

    private NavigationClickListener(BaseCompatActivity activity) {
        this.activity = activity;
    }

    /**
     * The only way to build one, because the constructor is private.
     */
    public static View.OnClickListener create(BaseCompatActivity activity) {
        return new NavigationClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        activity.onNavigationBack();
    }
}
