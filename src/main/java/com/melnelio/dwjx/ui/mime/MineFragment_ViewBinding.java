/*
 * Wires a MineFragment to its layout. The constructor looks up each required view under the given
 * root and stores it in the fragment's fields. It also attaches debounced click listeners that
 * forward taps on five views to the fragment's click methods, and keeps those five views in its
 * own fields so unbind can detach the listeners. unbind is meant to run once after construction:
 * it nulls the fragment's view fields and removes the listeners, and a second call throws. The
 * constructor and unbind are both marked for the UI thread.
 */
package com.melnelio.dwjx.ui.mime;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnelio.dwjx.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets this to null, and that null is how a repeated unbind is
   * detected.
   */
  private MineFragment target;

  /**
   * Kept only so unbind can remove the click listener from the tv_my_vip view; the four view
   * fields below do the same for ll_my_badge, tv_my_share, tv_my_study and ll_my_opus, in that
   * order.
   */
  private View view2131690070;

  private View view2131689798;

  private View view2131689795;

  private View view2131689794;

  private View view2131690073;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the id is not found under source or the
    // view is not of the given class, so a layout change that drops or retypes one of these ids
    // fails here.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mIvHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'mIvHeader'", ImageView.class);
    target.mTvStudied = Utils.findRequiredViewAsType(source, R.id.tv_studied, "field 'mTvStudied'", TextView.class);
    target.mTvEnergy = Utils.findRequiredViewAsType(source, R.id.tv_energy, "field 'mTvEnergy'", TextView.class);
    target.mTvSilverCoin = Utils.findRequiredViewAsType(source, R.id.tv_silver_coin, "field 'mTvSilverCoin'", TextView.class);
    target.mTvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'mTvIntegral'", TextView.class);
    target.mBtShowApproval = Utils.findRequiredViewAsType(source, R.id.bt_show_approval, "field 'mBtShowApproval'", Button.class);
    target.mRlStudied = Utils.findRequiredViewAsType(source, R.id.rl_studied, "field 'mRlStudied'", RelativeLayout.class);
    target.mRlEnergy = Utils.findRequiredViewAsType(source, R.id.rl_energy, "field 'mRlEnergy'", RelativeLayout.class);
    target.mRlSilver = Utils.findRequiredViewAsType(source, R.id.rl_silver, "field 'mRlSilver'", RelativeLayout.class);
    target.mRlIntegral = Utils.findRequiredViewAsType(source, R.id.rl_integral, "field 'mRlIntegral'", RelativeLayout.class);
    // The two divider views are bound as plain View, so any view class is accepted for them.
    target.mApprovalDividing = Utils.findRequiredView(source, R.id.approval_course_line, "field 'mApprovalDividing'");
    target.mTvApprovalCourse = Utils.findRequiredViewAsType(source, R.id.tv_approval_course, "field 'mTvApprovalCourse'", TextView.class);
    target.mApprovalRankDividing = Utils.findRequiredView(source, R.id.approval_rank_line, "field 'mApprovalRankDividing'");
    target.mTvApprovalRank = Utils.findRequiredViewAsType(source, R.id.tv_approval_rank, "field 'mTvApprovalRank'", TextView.class);
    target.mTvOrder = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'mTvOrder'", TextView.class);
    target.mRvMyBadge = Utils.findRequiredViewAsType(source, R.id.rv_my_badge, "field 'mRvMyBadge'", RecyclerView.class);
    target.mIvSetting = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'mIvSetting'", ImageView.class);
    target.mRvMyOpus = Utils.findRequiredViewAsType(source, R.id.rv_my_opus, "field 'mRvMyOpus'", RecyclerView.class);
    target.mTvMyOpusTips = Utils.findRequiredViewAsType(source, R.id.tv_my_opus_tips, "field 'mTvMyOpusTips'", TextView.class);
    target.mTvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'mTvGrade'", TextView.class);
    target.mIvVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'mIvVip'", ImageView.class);
    // One local variable is reused for each clickable view, so its value is copied into a field
    // before the next lookup replaces it.
    view = Utils.findRequiredView(source, R.id.tv_my_vip, "method 'clickMyVip'");
    view2131690070 = view;
    // The debouncing listener ignores a click that comes right after an accepted one, so a quick
    // double tap reaches clickMyVip once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMyVip(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_badge, "method 'clickMyBadge'");
    view2131689798 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMyBadge(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_share, "method 'clickMyShare'");
    view2131689795 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMyShare(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_study, "method 'clickMyStudy'");
    view2131689794 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMyStudy(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_opus, "method 'clickMyOpus'");
    view2131690073 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMyOpus(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // A second call finds target already null and throws here, before touching any fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the steps below so this binding no longer refers to the fragment; the local
    // copy is used for the rest of the method.
    this.target = null;

    // After this the fragment no longer holds views from this layout.
    target.mSwipeRefreshLayout = null;
    target.mTvName = null;
    target.mIvHeader = null;
    target.mTvStudied = null;
    target.mTvEnergy = null;
    target.mTvSilverCoin = null;
    target.mTvIntegral = null;
    target.mBtShowApproval = null;
    target.mRlStudied = null;
    target.mRlEnergy = null;
    target.mRlSilver = null;
    target.mRlIntegral = null;
    target.mApprovalDividing = null;
    target.mTvApprovalCourse = null;
    target.mApprovalRankDividing = null;
    target.mTvApprovalRank = null;
    target.mTvOrder = null;
    target.mRvMyBadge = null;
    target.mIvSetting = null;
    target.mRvMyOpus = null;
    target.mTvMyOpusTips = null;
    target.mTvGrade = null;
    target.mIvVip = null;

    // Each listener is removed before its field is cleared, because the field is this object's
    // only handle on that view. The anonymous listeners hold the fragment, so a view left with its
    // listener would keep the fragment reachable.
    view2131690070.setOnClickListener(null);
    view2131690070 = null;
    view2131689798.setOnClickListener(null);
    view2131689798 = null;
    view2131689795.setOnClickListener(null);
    view2131689795 = null;
    view2131689794.setOnClickListener(null);
    view2131689794 = null;
    view2131690073.setOnClickListener(null);
    view2131690073 = null;
  }
}
