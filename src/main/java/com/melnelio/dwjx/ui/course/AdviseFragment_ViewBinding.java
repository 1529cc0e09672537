/*
 * Binds and clears the three `@BindView` fields of `AdviseFragment` against its inflated view. The
 * constructor assigns each field, and `unbind` nulls the same fields and may run only once per
 * binding.
 */
package com.melnelio.dwjx.ui.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnelio.dwjx.R;

public class AdviseFragment_ViewBinding implements Unbinder {
  private AdviseFragment target;

  @UiThread
  public AdviseFragment_ViewBinding(AdviseFragment target, View source) {
    this.target = target;

    // `findRequiredViewAsType` throws if the id is missing from the layout or has another view
    // type, so layout mismatches fail at bind time.
    target.rlAdviseContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlAdviseContent'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvAdviseTitle = Utils.findRequiredViewAsType(source, R.id.tv_advise_title, "field 'mTvAdviseTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdviseFragment target = this.target;
    // A second `unbind` call throws, because the first call cleared `target`.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlAdviseContent = null;
    target.mRecyclerView = null;
    target.mTvAdviseTitle = null;
  }
}
