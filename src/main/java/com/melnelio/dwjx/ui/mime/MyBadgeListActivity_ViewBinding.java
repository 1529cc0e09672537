/*
 * Binds MyBadgeListActivity's mRvMyBadge field to the rv_my_badge RecyclerView under the given
 * root, or under the window's decor view when only the activity is passed. unbind nulls that field
 * and throws IllegalStateException if it is called a second time.
 */
package com.melnelio.dwjx.ui.mime;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnelio.dwjx.R;

public class MyBadgeListActivity_ViewBinding implements Unbinder {
  private MyBadgeListActivity target;

  @UiThread
  public MyBadgeListActivity_ViewBinding(MyBadgeListActivity activity) {
    // The layout sits under the decor view, so this lookup needs setContentView to have run first.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public MyBadgeListActivity_ViewBinding(MyBadgeListActivity target, View source) {
    this.target = target;

    target.mRvMyBadge = Utils.findRequiredViewAsType(source, R.id.rv_my_badge, "field 'mRvMyBadge'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBadgeListActivity target = this.target;
    // Guards against a second unbind, which would otherwise null the field again without error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvMyBadge = null;
  }
}
