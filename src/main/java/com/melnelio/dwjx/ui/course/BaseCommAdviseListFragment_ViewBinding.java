/*
 * Binds the recycler view and swipe-refresh fields of `BaseCommAdviseListFragment` from its
 * inflated view. `unbind` nulls them again and can run only once. The target uses the raw type, so
 * one binding class serves every subclass's type argument.
 */
package com.melnelio.dwjx.ui.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnelio.dwjx.R;

public class BaseCommAdviseListFragment_ViewBinding implements Unbinder {
  private BaseCommAdviseListFragment target;

  @UiThread
  public BaseCommAdviseListFragment_ViewBinding(BaseCommAdviseListFragment target, View source) {
    this.target = target;

    // Throws during binding if either id is missing or has the wrong view type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseCommAdviseListFragment target = this.target;
    // Guards against a second `unbind`; the first call cleared `target`.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefresh = null;
  }
}
