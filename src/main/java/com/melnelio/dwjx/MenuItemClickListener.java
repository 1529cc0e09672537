/*
 * Forwards every toolbar menu click to the activity's handleMenuItem and returns true, marking the
 * click handled; instances are made only through create.
 */
package com.melnelio.dwjx;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

final class MenuItemClickListener implements Toolbar.OnMenuItemClickListener {

    private final BaseCompatActivity activity;

    private MenuItemClickListener(BaseCompatActivity activity) {
        this.activity = activity;
    }

    public static Toolbar.OnMenuItemClickListener create(BaseCompatActivity activity) {
        return new MenuItemClickListener(activity);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        activity.handleMenuItem(item);
        return true;
    }
}
