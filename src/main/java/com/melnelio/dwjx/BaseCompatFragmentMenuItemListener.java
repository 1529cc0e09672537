/*
 * Adapts a Toolbar menu-item click to BaseCompatFragment.handleMenuItem. The constructor is
 * private, so instances come only from create, typed as the listener interface.
 */
package com.melnelio.dwjx;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

final class BaseCompatFragmentMenuItemListener implements Toolbar.OnMenuItemClickListener {
    private final BaseCompatFragment frgment;

    private BaseCompatFragmentMenuItemListener(BaseCompatFragment fragment) {
        this.frgment = fragment;
    }


    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        frgment.handleMenuItem(menuItem);
        // Every item is reported as handled, whatever handleMenuItem did with it.
        return true;
    }

    public static Toolbar.OnMenuItemClickListener create(BaseCompatFragment frgment) {
        return new BaseCompatFragmentMenuItemListener(frgment);
    }

}
