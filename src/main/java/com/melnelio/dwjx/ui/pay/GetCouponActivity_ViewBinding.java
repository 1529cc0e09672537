/*
 * Connects the ll_back view of GetCouponActivity to its clickBack method and removes that link
 * again in unbind.
 */
package com.melnelio.dwjx.ui.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnelio.dwjx.R;

public class GetCouponActivity_ViewBinding implements Unbinder {
  private GetCouponActivity target;

  private View backView;

  @UiThread
  public GetCouponActivity_ViewBinding(GetCouponActivity target) {
    // Without an explicit source view, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GetCouponActivity_ViewBinding(final GetCouponActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the layout has no ll_back view, and its message names clickBack.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'clickBack'");
    backView = view;
    // A debounced listener, so a quick double tap does not call clickBack twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    backView.setOnClickListener(null);
    backView = null;
  }
}
