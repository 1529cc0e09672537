/*
 * Connects OrderActivity to its layout with ButterKnife. The title TextView is stored in mTitle,
 * and the back container gets a debouncing click listener that calls clickBack. unbind nulls the
 * field, removes that listener and drops the view reference; calling it twice throws.
 */
package com.melnelio.dwjx.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnelio.dwjx.R;

public class OrderActivity_ViewBinding implements Unbinder {
  private OrderActivity target;

  private View backView;

  @UiThread
  public OrderActivity_ViewBinding(OrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderActivity_ViewBinding(final OrderActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'clickBack'");
    // The back view is kept so that unbind can detach the listener, which holds the activity.
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
