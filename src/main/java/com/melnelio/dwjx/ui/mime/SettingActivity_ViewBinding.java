/*
 * Connects SettingActivity's layout to its fields and click handler: it looks up the cache-size
 * and phone-number text views and the exit row, and attaches a debounced listener to seven rows
 * that all call target.onClick with the clicked view. Each clickable view is kept in its own field
 * so unbind can detach its listener. The one-argument constructor uses the activity's decor view
 * as the search root.
 */
package com.melnelio.dwjx.ui.mime;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnelio.dwjx.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * Kept only so unbind can remove the listeners; until then each view's listener holds the
   * activity and would keep calling onClick.
   */
  private View exitView;
  private View mineInfoView;
  private View modifyPwdView;
  private View bindPhoneView;
  private View clearDataView;
  private View aboutView;
  private View helpView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    // Required lookups throw if the layout lacks the id, so a layout missing any of these views
    // fails when binding instead of on first use.
    target.mTvCacheSize = Utils.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'mTvCacheSize'", TextView.class);
    target.mTvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'mTvPhoneNumber'", TextView.class);
    View view;
    // The exit row is found once and serves both as the mLlExit field, cast to LinearLayout, and
    // as a click source; the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.ll_exit, "field 'mLlExit' and method 'onClick'");
    target.mLlExit = Utils.castView(view, R.id.ll_exit, "field 'mLlExit'", LinearLayout.class);
    exitView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession across the bound
    // views, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This row and the ones after it have no field; only the click binding matters, hence the
    // method-only description.
    view = Utils.findRequiredView(source, R.id.ll_mine_info, "method 'onClick'");
    mineInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_modify_pwd, "method 'onClick'");
    modifyPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bind_phone, "method 'onClick'");
    bindPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_clear_data, "method 'onClick'");
    clearDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about, "method 'onClick'");
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_help, "method 'onClick'");
    helpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCacheSize = null;
    target.mTvPhoneNumber = null;
    target.mLlExit = null;

    // Each listener is removed before its reference is dropped, so the views stop holding the
    // anonymous listeners and, through them, the activity.
    exitView.setOnClickListener(null);
    exitView = null;
    mineInfoView.setOnClickListener(null);
    mineInfoView = null;
    modifyPwdView.setOnClickListener(null);
    modifyPwdView = null;
    bindPhoneView.setOnClickListener(null);
    bindPhoneView = null;
    clearDataView.setOnClickListener(null);
    clearDataView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
    helpView.setOnClickListener(null);
    helpView = null;
  }
}
