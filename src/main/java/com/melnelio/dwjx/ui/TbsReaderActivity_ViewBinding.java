/*
 * ButterKnife binding for TbsReaderActivity: the constructor finds fl_container in the given view
 * (the window's decor view by default) and stores it in mFlContainer, and unbind clears that
 * field.
 */
package com.melnelio.dwjx.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnelio.dwjx.R;

public class TbsReaderActivity_ViewBinding implements Unbinder {
  private TbsReaderActivity target;

  @UiThread
  public TbsReaderActivity_ViewBinding(TbsReaderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TbsReaderActivity_ViewBinding(TbsReaderActivity target, View source) {
    this.target = target;

    target.mFlContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'mFlContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TbsReaderActivity target = this.target;
    // A second unbind throws, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlContainer = null;
  }
}
