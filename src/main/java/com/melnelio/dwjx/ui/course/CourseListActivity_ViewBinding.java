/*
 * Binds CourseListActivity's views and click handlers from a source view. Each field is looked up
 * as required, the three tab rows call clickFilterItem, and the back button calls clickBack, all
 * through debounced listeners. The views that got listeners are kept so that unbind can detach
 * them. unbind nulls every field and the target, so it may run only once.
 */
package com.melnelio.dwjx.ui.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnelio.dwjx.R;

public class CourseListActivity_ViewBinding implements Unbinder {
  private CourseListActivity target;

  private View allFilterView;

  private View studiedFilterView;

  private View noStudyFilterView;

  private View backView;

  @UiThread
  public CourseListActivity_ViewBinding(CourseListActivity target) {
    // Using the window's decor view as the source searches the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseListActivity_ViewBinding(final CourseListActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", ImageView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.tvPublishAndTotal = Utils.findRequiredViewAsType(source, R.id.tv_publish_and_total, "field 'tvPublishAndTotal'", TextView.class);
    target.tvPlayTotal = Utils.findRequiredViewAsType(source, R.id.tv_play_total, "field 'tvPlayTotal'", TextView.class);
    target.tvPraiseTotal = Utils.findRequiredViewAsType(source, R.id.tv_praise_total, "field 'tvPraiseTotal'", TextView.class);
    target.tvCommentTotal = Utils.findRequiredViewAsType(source, R.id.tv_comment_total, "field 'tvCommentTotal'", TextView.class);
    target.rlPublishTime = Utils.findRequiredViewAsType(source, R.id.rl_publish_time, "field 'rlPublishTime'", RelativeLayout.class);
    // The tab is first found as a plain View for its listener and then cast for the field; the
    // message names both uses, so a failure points at each.
    view = Utils.findRequiredView(source, R.id.rl_all, "field 'rlAll' and method 'clickFilterItem'");
    target.rlAll = Utils.castView(view, R.id.rl_all, "field 'rlAll'", RelativeLayout.class);
    allFilterView = view;
    // DebouncingOnClickListener ignores a click that comes before the main thread has finished
    // handling the previous one, so a rapid double tap yields a single clickFilterItem call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFilterItem(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_studied, "field 'rlStudied' and method 'clickFilterItem'");
    target.rlStudied = Utils.castView(view, R.id.rl_studied, "field 'rlStudied'", RelativeLayout.class);
    studiedFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFilterItem(p0);
      }
    });
    // Same pattern as the all tab; all three tabs share clickFilterItem, which tells them apart by
    // view id.
    view = Utils.findRequiredView(source, R.id.rl_no_study, "field 'rlNoStudy' and method 'clickFilterItem'");
    target.rlNoStudy = Utils.castView(view, R.id.rl_no_study, "field 'rlNoStudy'", RelativeLayout.class);
    noStudyFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFilterItem(p0);
      }
    });
    target.rlFilterContent = Utils.findRequiredViewAsType(source, R.id.rl_filter_content, "field 'rlFilterContent'", RelativeLayout.class);
    target.tvFilterTitle = Utils.findRequiredViewAsType(source, R.id.tv_filter_name, "field 'tvFilterTitle'", TextView.class);
    // The back button has no field; only the view carrying the listener is kept, in backView.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'clickBack'");
    backView = view;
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
    CourseListActivity target = this.target;
    // Throwing here makes a second unbind fail instead of touching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.ivTitle = null;
    target.llContent = null;
    target.tvPublishAndTotal = null;
    target.tvPlayTotal = null;
    target.tvPraiseTotal = null;
    target.tvCommentTotal = null;
    target.rlPublishTime = null;
    target.rlAll = null;
    target.rlStudied = null;
    target.rlNoStudy = null;
    target.rlFilterContent = null;
    target.tvFilterTitle = null;

    // Each listener is an anonymous class holding the activity, so clearing it stops the views
    // from keeping the activity reachable through it.
    allFilterView.setOnClickListener(null);
    allFilterView = null;
    studiedFilterView.setOnClickListener(null);
    studiedFilterView = null;
    noStudyFilterView.setOnClickListener(null);
    noStudyFilterView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
