/*
 * Binds RankActivity's two tab TextViews, today_rank and all_rank, into mTodayRank and mAllRank by
 * id and clears them on unbind. The one-argument constructor searches the window's decor view, and
 * a second unbind call throws IllegalStateException.
 */
package com.melnelio.dwjx.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnelio.dwjx.R;

public class RankActivity_ViewBinding implements Unbinder {
  private RankActivity target;

  @UiThread
  public RankActivity_ViewBinding(RankActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RankActivity_ViewBinding(RankActivity target, View source) {
    this.target = target;

    target.mTodayRank = Utils.findRequiredViewAsType(source, R.id.today_rank, "field 'mTodayRank'", TextView.class);
    target.mAllRank = Utils.findRequiredViewAsType(source, R.id.all_rank, "field 'mAllRank'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind call fail fast instead of clearing the fields
    // again.
    this.target = null;

    target.mTodayRank = null;
    target.mAllRank = null;
  }
}
