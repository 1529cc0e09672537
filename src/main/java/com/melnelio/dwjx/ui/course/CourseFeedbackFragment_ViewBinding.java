/*
 * A ButterKnife binding for the feedback fragment that assigns mIvPraise and mLlSelectContent and
 * wires ll_praise and ll_more to clickPraise and clickMore. The clicks go through debouncing
 * listeners. unbind clears the fields and removes those listeners.
 */
package com.melnelio.dwjx.ui.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnelio.dwjx.R;

public class CourseFeedbackFragment_ViewBinding implements Unbinder {
  private CourseFeedbackFragment target;

  /**
   * Kept only so unbind can detach the click listeners it set.
   */
  private View praiseView;

  private View moreView;

  @UiThread
  public CourseFeedbackFragment_ViewBinding(final CourseFeedbackFragment target, View source) {
    this.target = target;

    target.mIvPraise = Utils.findRequiredViewAsType(source, R.id.iv_praise, "field 'mIvPraise'", ImageView.class);
    target.mLlSelectContent = Utils.findRequiredViewAsType(source, R.id.ll_select_content, "field 'mLlSelectContent'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_praise, "method 'clickPraise'");
    praiseView = view;
    // The debouncing listener drops rapid repeat clicks before calling the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPraise(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_more, "method 'clickMore'");
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMore(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseFeedbackFragment target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvPraise = null;
    target.mLlSelectContent = null;

    // The listeners are removed so that the views stop calling into the unbound fragment.
    praiseView.setOnClickListener(null);
    praiseView = null;
    moreView.setOnClickListener(null);
    moreView = null;
  }
}
