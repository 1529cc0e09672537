/*
 * Connects the back row of PayAliWxActivity's layout to its clickBack method and removes that
 * listener on unbind; a second unbind throws.
 */
package com.melnelio.dwjx.ui.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnelio.dwjx.R;

public class PayAliWxActivity_ViewBinding implements Unbinder {
  private PayAliWxActivity target;

  /**
   * Kept so that unbind can remove the listener it set.
   */
  private View backView;

  @UiThread
  public PayAliWxActivity_ViewBinding(PayAliWxActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayAliWxActivity_ViewBinding(final PayAliWxActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'clickBack'");
    backView = view;
    // The debouncing listener keeps rapid repeat taps from each calling clickBack.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
