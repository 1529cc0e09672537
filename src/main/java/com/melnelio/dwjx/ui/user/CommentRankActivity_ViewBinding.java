/*
 * Binds CommentRankActivity's back row and title text by id lookup in a source view, which is the
 * activity's decor view by default, and sets both fields to null on unbind. A missing id or a view
 * of the wrong class makes the bind fail.
 */
package com.melnelio.dwjx.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnelio.dwjx.R;

public class CommentRankActivity_ViewBinding implements Unbinder {
  private CommentRankActivity target;

  @UiThread public CommentRankActivity_ViewBinding(CommentRankActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread public CommentRankActivity_ViewBinding(CommentRankActivity target, View source) {
    this.target = target;

    target.mBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'mBack'", LinearLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
  }

  /**
   * Clearing target first makes a repeated unbind throw IllegalStateException.
   */
  @CallSuper @Override public void unbind() {
    CommentRankActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.mTitle = null;
  }
}
