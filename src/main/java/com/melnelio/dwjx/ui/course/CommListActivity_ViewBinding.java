/*
 * Wires the activity's back view to clickBack through a debouncing listener. On unbind, it removes
 * that listener and drops both references.
 */
package com.melnelio.dwjx.ui.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnelio.dwjx.R;

public class CommListActivity_ViewBinding implements Unbinder {
  private CommListActivity target;

  /**
   * Kept so that unbind can remove the listener installed here.
   */
  private View backView;

  @UiThread
  public CommListActivity_ViewBinding(CommListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommListActivity_ViewBinding(final CommListActivity target, View source) {
    this.target = target;

    View view;
    backView=Utils.findRequiredView(source, R.id.ll_back, "method 'clickBack'");
    view = backView;
    // DebouncingOnClickListener ignores clicks that come in quick succession, so clickBack does
    // not run twice for a double tap.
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
    // Throws on a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
