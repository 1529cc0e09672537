/*
 * Binds the iv_share image view into the mIvShare field of PayAliWxWithoutOrderActivity and clears
 * that field again in unbind.
 */
package com.melnelio.dwjx.ui.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnelio.dwjx.R;

public class PayAliWxWithoutOrderActivity_ViewBinding implements Unbinder {
  private PayAliWxWithoutOrderActivity target;

  @UiThread
  public PayAliWxWithoutOrderActivity_ViewBinding(PayAliWxWithoutOrderActivity target) {
    // Without an explicit source view, the lookup uses the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayAliWxWithoutOrderActivity_ViewBinding(PayAliWxWithoutOrderActivity target,
                                                  View source) {
    this.target = target;

    // findRequiredViewAsType fails if the view is missing, casts it to ImageView, and names the
    // field in its message.
    target.mIvShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'mIvShare'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is copied to a local before the field is cleared so the view reference can still be
    // nulled; a second unbind throws.
    PayAliWxWithoutOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvShare = null;
  }
}
