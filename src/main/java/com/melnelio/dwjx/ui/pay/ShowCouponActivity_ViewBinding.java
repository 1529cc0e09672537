/*
 * Connects the back control of ShowCouponActivity to its navigation handler and detaches it on
 * unbind. The one-argument constructor binds against the window's decor view, so the content must
 * already be set. Clicks go through a debouncing listener to onNavigationBack.
 */
package com.melnelio.dwjx.ui.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnelio.dwjx.R;

public class ShowCouponActivity_ViewBinding implements Unbinder {
  private ShowCouponActivity target;

  private View backView;

  @UiThread
  public ShowCouponActivity_ViewBinding(ShowCouponActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowCouponActivity_ViewBinding(final ShowCouponActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'clickBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNavigationBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes a second unbind throw above. Removing the listener means the
    // view no longer refers back to the activity.
    target = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
