/*
 * Connects InformationFragment's iv_praise view to mIvPraise and attaches debouncing click
 * listeners to ll_praise and ll_more, which pass the tapped view to clickPraise and clickMore.
 * unbind clears the field and both listeners, and a second call throws.
 */
package com.melnelio.dwjx.ui.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnelio.dwjx.R;

public class InformationFragment_ViewBinding implements Unbinder {
  private InformationFragment target;

  /**
   * Both clickable views are kept so that unbind can remove their listeners.
   */
  private View praiseView;

  private View moreView;

  @UiThread
  public InformationFragment_ViewBinding(final InformationFragment target, View source) {
    this.target = target;

    // Required binding: a missing view or a view that is not an ImageView fails here.
    target.mIvPraise = Utils.findRequiredViewAsType(source, R.id.iv_praise, "field 'mIvPraise'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_praise, "method 'clickPraise'");
    praiseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickPraise(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_more, "method 'clickMore'");
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickMore(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InformationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind call throw instead of running the cleanup
    // again.
    this.target = null;

    target.mIvPraise = null;

    praiseView.setOnClickListener(null);
    praiseView = null;
    moreView.setOnClickListener(null);
    moreView = null;
  }
}
