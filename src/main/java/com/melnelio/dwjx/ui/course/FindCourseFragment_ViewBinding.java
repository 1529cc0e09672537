/*
 * Connects FindCourseFragment's swipe_refresh and rv views to its fields and sends taps on
 * iv_share to clickShare through a debouncing click listener. unbind undoes all of this and may
 * run only once.
 */
package com.melnelio.dwjx.ui.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnelio.dwjx.R;

public class FindCourseFragment_ViewBinding implements Unbinder {
  private FindCourseFragment target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View shareView;

  @UiThread
  public FindCourseFragment_ViewBinding(final FindCourseFragment target, View source) {
    this.target = target;

    // The view is required: a missing view or a view of the wrong type fails here instead of
    // leaving the field null.
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'clickShare'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickShare();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FindCourseFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefresh = null;
    target.mRecyclerView = null;

    // Clearing the listener drops the listener's reference to the fragment along with the view
    // reference.
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
