/*
 * Binds the recycler view and swipe-refresh fields of `CategoryCommentFragment` from its inflated
 * view, and nulls them in `unbind`. `unbind` throws on a second call because it clears `target`
 * the first time.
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

public class CategoryCommentFragment_ViewBinding implements Unbinder {
  private CategoryCommentFragment target;

  @UiThread
  public CategoryCommentFragment_ViewBinding(CategoryCommentFragment target, View source) {
    this.target = target;

    // Throws at bind time if either id is missing from the layout or has the wrong type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryCommentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
