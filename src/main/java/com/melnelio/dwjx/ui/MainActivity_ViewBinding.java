/*
 * Connects MainActivity's list view and swipe-refresh layout to its fields on construction and
 * clears them in unbind; a non-null target also marks that unbind has not run yet.
 */
package com.melnelio.dwjx.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnelio.dwjx.R;

/**
 * ButterKnife binding of MainActivity's list and its pull-to-refresh layout.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Looks the views up under the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Each lookup fails at bind time if the id is missing or has another type; the quoted text
    // names the field in that error.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.main_listview, "field 'mListView'", ListView.class);
    target.swipRefresh = Utils.findRequiredViewAsType(source, R.id.main_swipe_refresh, "field 'swipRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.swipRefresh = null;
  }
}
