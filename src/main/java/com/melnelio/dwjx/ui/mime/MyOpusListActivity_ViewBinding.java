/*
 * Binds MyOpusListActivity's refresh layout and grid by id into its fields and clears them again
 * on unbind. The one-argument constructor searches the activity's decor view, and unbind may run
 * only once.
 */
package com.melnelio.dwjx.ui.mime;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnelio.dwjx.R;

public class MyOpusListActivity_ViewBinding implements Unbinder {
  private MyOpusListActivity target;

  @UiThread
  public MyOpusListActivity_ViewBinding(MyOpusListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyOpusListActivity_ViewBinding(MyOpusListActivity target, View source) {
    this.target = target;

    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOpusListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped first, so a second unbind hits the throw above; after the lines below
    // the fields read null, the state handleOpusListResponse checks for.
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
