/*
 * ButterKnife binding for AdjustCoursePlanDialog: the constructor looks up the required views by
 * id, fills the tip and button fields, and wires debounced clicks to joinToPlan and exit. unbind
 * clears those fields and listeners and refuses to run twice.
 */
package com.melnelio.dwjx.ui.course.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnelio.dwjx.R;

public class AdjustCoursePlanDialog_ViewBinding implements Unbinder {
  private AdjustCoursePlanDialog target;

  /**
   * Kept only so unbind can detach its click listener.
   */
  private View viewAdjust;

  /**
   * The exit button has no field on the target, so this reference is the only handle unbind has on
   * it.
   */
  private View viewExit;

  @UiThread
  public AdjustCoursePlanDialog_ViewBinding(final AdjustCoursePlanDialog target, View source) {
    this.target = target;

    View view;
    // A missing view throws; the quoted description names the field in that error.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_adjust_tips, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_adjust, "field 'mLeftBtn' and method 'joinToPlan'");
    target.mLeftBtn = Utils.castView(view, R.id.btn_adjust, "field 'mLeftBtn'", Button.class);
    viewAdjust = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.joinToPlan(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_exit, "method 'exit'");
    viewExit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AdjustCoursePlanDialog target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.mLeftBtn = null;

    // The listeners hold the target, so removing them lets the views stop holding it.
    viewAdjust.setOnClickListener(null);
    viewAdjust = null;
    viewExit.setOnClickListener(null);
    viewExit = null;
  }
}
