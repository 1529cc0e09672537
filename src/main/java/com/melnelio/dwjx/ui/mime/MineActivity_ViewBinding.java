/*
 * Looks up the views of MineActivity's layout, stores them in the activity's fields, and releases
 * them again on unbind. All lookups run at once in the two-argument constructor, so it must be
 * called on the UI thread after the content view is set. The one-argument form uses the window's
 * decor view as the search root. The target reference is the only state held, and clearing it
 * limits unbind to a single call.
 */
package com.melnelio.dwjx.ui.mime;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnelio.dwjx.R;
import com.melnelio.dwjx.widget.CirclePercentView;

public class MineActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity being bound. It is null after unbind, which is the condition the
   * double-unbind check tests.
   */
  private MineActivity target;

  @UiThread
  public MineActivity_ViewBinding(MineActivity target) {
    // Uses the decor view so lookups cover the whole window, including the content view; the
    // required lookups throw if the layout is not yet in the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineActivity_ViewBinding(MineActivity target, View source) {
    // Stored first so that unbind later clears the fields of this same activity.
    this.target = target;

    // Each required lookup finds the id under source and casts it to the given class. A missing
    // view, or one of another type, throws an exception whose message includes the quoted field
    // description.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", ImageView.class);
    target.tvVipTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvVipTime'", TextView.class);
    target.userRenew = Utils.findRequiredViewAsType(source, R.id.iv_main_user_renew, "field 'userRenew'", ImageView.class);
    target.tvVip = Utils.findRequiredViewAsType(source, R.id.tv_vip, "field 'tvVip'", TextView.class);
    target.tvStudied = Utils.findRequiredViewAsType(source, R.id.tv_studied, "field 'tvStudied'", TextView.class);
    target.tvEnergy = Utils.findRequiredViewAsType(source, R.id.tv_energy, "field 'tvEnergy'", TextView.class);
    target.tvSilverCoin = Utils.findRequiredViewAsType(source, R.id.tv_silver_coin, "field 'tvSilverCoin'", TextView.class);
    target.cpvIntegral = Utils.findRequiredViewAsType(source, R.id.cpv_integral, "field 'cpvIntegral'", CirclePercentView.class);
    target.cpvComment = Utils.findRequiredViewAsType(source, R.id.cpv_comment, "field 'cpvComment'", CirclePercentView.class);
    target.cpvShare = Utils.findRequiredViewAsType(source, R.id.cpv_share, "field 'cpvShare'", CirclePercentView.class);
    target.mTvPercentIntegral = Utils.findRequiredViewAsType(source, R.id.tv_percent_integral, "field 'mTvPercentIntegral'", TextView.class);
    target.mTvPercentComment = Utils.findRequiredViewAsType(source, R.id.tv_percent_comment, "field 'mTvPercentComment'", TextView.class);
    target.mTvPercentShare = Utils.findRequiredViewAsType(source, R.id.tv_percent_share, "field 'mTvPercentShare'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.btShowApproval = Utils.findRequiredViewAsType(source, R.id.bt_show_approval, "field 'btShowApproval'", Button.class);
    target.rlDiscount = Utils.findRequiredViewAsType(source, R.id.rl_discount, "field 'rlDiscount'", RelativeLayout.class);
    target.rlOrder = Utils.findRequiredViewAsType(source, R.id.rl_order, "field 'rlOrder'", RelativeLayout.class);
    target.rlSetting = Utils.findRequiredViewAsType(source, R.id.rl_setting, "field 'rlSetting'", RelativeLayout.class);
    target.rlApprovalCourse = Utils.findRequiredViewAsType(source, R.id.rl_approval_course, "field 'rlApprovalCourse'", RelativeLayout.class);
    // The divider lines use the untyped lookup, so these fields receive a plain View with no type
    // check.
    target.approvalDividing = Utils.findRequiredView(source, R.id.approval_course_line, "field 'approvalDividing'");
    target.rlApprovalRank = Utils.findRequiredViewAsType(source, R.id.rl_approval_rank, "field 'rlApprovalRank'", RelativeLayout.class);
    target.approvalRankDividing = Utils.findRequiredView(source, R.id.approval_rank_line, "field 'approvalRankDividing'");
    target.rlStudied = Utils.findRequiredViewAsType(source, R.id.rl_studied, "field 'rlStudied'", RelativeLayout.class);
    target.rlEnergy = Utils.findRequiredViewAsType(source, R.id.rl_energy, "field 'rlEnergy'", RelativeLayout.class);
    target.rlSilver = Utils.findRequiredViewAsType(source, R.id.rl_silver, "field 'rlSilver'", RelativeLayout.class);
    target.layoutIntegral = Utils.findRequiredViewAsType(source, R.id.layout_integral, "field 'layoutIntegral'", LinearLayout.class);
    target.layoutComment = Utils.findRequiredViewAsType(source, R.id.layout_comment, "field 'layoutComment'", LinearLayout.class);
    target.layoutShare = Utils.findRequiredViewAsType(source, R.id.layout_share, "field 'layoutShare'", LinearLayout.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRlGrowGameContent = Utils.findRequiredViewAsType(source, R.id.rl_grow_game_content, "field 'mRlGrowGameContent'", RelativeLayout.class);
    target.cvRanking = Utils.findRequiredViewAsType(source, R.id.cv_ranking, "field 'cvRanking'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be dropped first while the activity's view fields are
    // still reachable for clearing.
    MineActivity target = this.target;
    // A second unbind call finds target already null and throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling all 32 references lets the views be collected with the layout. Any later use of
    // these fields fails with a NullPointerException rather than touching a detached view.
    target.tvName = null;
    target.ivHeader = null;
    target.tvVipTime = null;
    target.userRenew = null;
    target.tvVip = null;
    target.tvStudied = null;
    target.tvEnergy = null;
    target.tvSilverCoin = null;
    target.cpvIntegral = null;
    target.cpvComment = null;
    target.cpvShare = null;
    target.mTvPercentIntegral = null;
    target.mTvPercentComment = null;
    target.mTvPercentShare = null;
    target.ivBack = null;
    target.btShowApproval = null;
    target.rlDiscount = null;
    target.rlOrder = null;
    target.rlSetting = null;
    target.rlApprovalCourse = null;
    target.approvalDividing = null;
    target.rlApprovalRank = null;
    target.approvalRankDividing = null;
    target.rlStudied = null;
    target.rlEnergy = null;
    target.rlSilver = null;
    target.layoutIntegral = null;
    target.layoutComment = null;
    target.layoutShare = null;
    target.mSwipeRefreshLayout = null;
    target.mRlGrowGameContent = null;
    target.cvRanking = null;
  }
}
