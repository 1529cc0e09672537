/*
 * Points the activity's two @BindView fields at views found under a root view, and sets them back
 * to null on unbind.
 */
package com.melnelio.dwjx.ui.custom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnelio.dwjx.R;

public class CustomLearnDayActivity_ViewBinding implements Unbinder {
  private CustomLearnDayActivity target;

  @UiThread
  public CustomLearnDayActivity_ViewBinding(CustomLearnDayActivity target) {
    // Uses the window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomLearnDayActivity_ViewBinding(CustomLearnDayActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so the
    // layout must contain both ids.
    target.tvCustomOk = Utils.findRequiredViewAsType(source, R.id.tv_custom_ok, "field 'tvCustomOk'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomLearnDayActivity target = this.target;
    // A second unbind throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCustomOk = null;
    target.mRecyclerView = null;
  }
}
