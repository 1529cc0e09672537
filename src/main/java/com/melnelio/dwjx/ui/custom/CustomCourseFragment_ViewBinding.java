/*
 * Looks up every view field of CustomCourseFragment under a given root view and nulls them again
 * on unbind. Single views are cast to their declared types, while the timetable rows are bound as
 * ordered lists of five or four views. There is only the constructor taking a source view, and
 * that view must contain every listed id.
 */
package com.melnelio.dwjx.ui.custom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnelio.dwjx.R;
import com.melnelio.dwjx.ui.custom.adapter.TagContainerLayout;
import com.melnelio.dwjx.widget.MarqueeTextView;

public class CustomCourseFragment_ViewBinding implements Unbinder {
  /**
   * Bound fragment; set to null by unbind, which marks the binding as spent.
   */
  private CustomCourseFragment target;

  /**
   * Marked for the UI thread, since it reads the view tree.
   */
  @UiThread
  public CustomCourseFragment_ViewBinding(CustomCourseFragment target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another class stops binding with an error
    // that names the field.
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
    target.mCustomTableModify = Utils.findRequiredViewAsType(source, R.id.iv_custom_table_modify, "field 'mCustomTableModify'", ImageView.class);
    target.mCustomTableWeekNumbers = Utils.findRequiredViewAsType(source, R.id.layout_custom_table_week_number, "field 'mCustomTableWeekNumbers'", LinearLayout.class);
    // The hint is bound as a MarqueeTextView, so the layout must declare that class for this id,
    // not a plain TextView.
    target.tvCustomTableHint = Utils.findRequiredViewAsType(source, R.id.tv_custom_table_hint, "field 'tvCustomTableHint'", MarqueeTextView.class);
    target.mCustomCourseTableWeekContent = Utils.findRequiredViewAsType(source, R.id.layout_custom_table_week_content, "field 'mCustomCourseTableWeekContent'", TagContainerLayout.class);
    // iv_custom_table_default must be an ImageView in the layout, as the field's type demands.
    target.tvCustomTableDefault = Utils.findRequiredViewAsType(source, R.id.iv_custom_table_default, "field 'tvCustomTableDefault'", ImageView.class);
    target.tvListWeekHint = Utils.findRequiredViewAsType(source, R.id.tv_list_week_hint, "field 'tvListWeekHint'", TextView.class);
    target.tvCustomCourseAdd = Utils.findRequiredViewAsType(source, R.id.iv_custom_course_add, "field 'tvCustomCourseAdd'", ImageView.class);
    // Only this field is looked up as a plain View, so the layout may use any view class for
    // cv_custom_course_hint.
    target.cvCustomCourseHint = Utils.findRequiredView(source, R.id.cv_custom_course_hint, "field 'cvCustomCourseHint'");
    target.ivCustomCourseHint = Utils.findRequiredViewAsType(source, R.id.iv_custom_course_hint, "field 'ivCustomCourseHint'", ImageView.class);
    // tvLearnMore and tvVipPay are found under the same root, so both must sit inside the fragment
    // layout rather than in a host activity.
    target.tvLearnMore = Utils.findRequiredViewAsType(source, R.id.tv_learn_more, "field 'tvLearnMore'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.tvVipPay = Utils.findRequiredViewAsType(source, R.id.tv_vip_pay, "field 'tvVipPay'", TextView.class);
    // Five time labels, index 0 to 4 in id order tv_custom_time_1 to tv_custom_time_5.
    target.mCustomTimes = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.tv_custom_time_1, "field 'mCustomTimes'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_custom_time_2, "field 'mCustomTimes'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_custom_time_3, "field 'mCustomTimes'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_custom_time_4, "field 'mCustomTimes'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_custom_time_5, "field 'mCustomTimes'", TextView.class));
    // The current-week group is three parallel lists of five: containers, names and counts, where
    // the same index refers to the same numbered slot, so one index can step through all three.
    target.mCurrentWeeks = Utils.listOf(
        Utils.findRequiredView(source, R.id.layout_current_week_1, "field 'mCurrentWeeks'"),
        Utils.findRequiredView(source, R.id.layout_current_week_2, "field 'mCurrentWeeks'"),
        Utils.findRequiredView(source, R.id.layout_current_week_3, "field 'mCurrentWeeks'"),
        Utils.findRequiredView(source, R.id.layout_current_week_4, "field 'mCurrentWeeks'"),
        Utils.findRequiredView(source, R.id.layout_current_week_5, "field 'mCurrentWeeks'"));
    target.mCurrentWeekNames = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.tv_current_week_name_1, "field 'mCurrentWeekNames'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_current_week_name_2, "field 'mCurrentWeekNames'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_current_week_name_3, "field 'mCurrentWeekNames'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_current_week_name_4, "field 'mCurrentWeekNames'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_current_week_name_5, "field 'mCurrentWeekNames'", TextView.class));
    target.mCurrentWeekCounts = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.tv_current_week_count_1, "field 'mCurrentWeekCounts'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_current_week_count_2, "field 'mCurrentWeekCounts'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_current_week_count_3, "field 'mCurrentWeekCounts'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_current_week_count_4, "field 'mCurrentWeekCounts'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_current_week_count_5, "field 'mCurrentWeekCounts'", TextView.class));
    // Next-week slots mirror the current-week ones: five containers, then names and counts with
    // matching indexes.
    target.mNextWeeks = Utils.listOf(
        Utils.findRequiredView(source, R.id.layout_next_week_1, "field 'mNextWeeks'"),
        Utils.findRequiredView(source, R.id.layout_next_week_2, "field 'mNextWeeks'"),
        Utils.findRequiredView(source, R.id.layout_next_week_3, "field 'mNextWeeks'"),
        Utils.findRequiredView(source, R.id.layout_next_week_4, "field 'mNextWeeks'"),
        Utils.findRequiredView(source, R.id.layout_next_week_5, "field 'mNextWeeks'"));
    target.mNextWeekNames = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.tv_next_week_name_1, "field 'mNextWeekNames'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_next_week_name_2, "field 'mNextWeekNames'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_next_week_name_3, "field 'mNextWeekNames'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_next_week_name_4, "field 'mNextWeekNames'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_next_week_name_5, "field 'mNextWeekNames'", TextView.class));
    target.mNextWeekCounts = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.tv_next_week_count_1, "field 'mNextWeekCounts'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_next_week_count_2, "field 'mNextWeekCounts'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_next_week_count_3, "field 'mNextWeekCounts'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_next_week_count_4, "field 'mNextWeekCounts'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_next_week_count_5, "field 'mNextWeekCounts'", TextView.class));
    // Only four weekday headers exist here, against five slots in the week lists above, so loops
    // over them need separate bounds.
    target.mCustomTableWeeks = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.tv_custom_table_week_1, "field 'mCustomTableWeeks'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_custom_table_week_2, "field 'mCustomTableWeeks'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_custom_table_week_3, "field 'mCustomTableWeeks'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_custom_table_week_4, "field 'mCustomTableWeeks'", TextView.class));
  }

  /**
   * Clears every field set in the constructor so the fragment no longer holds views after unbind.
   */
  @Override
  @CallSuper
  public void unbind() {
    CustomCourseFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped first, and it is this null that the check above detects on a
    // later call.
    this.target = null;

    // Single-view fields are cleared in the order they were bound, followed by the lists.
    target.mSwipeLayout = null;
    target.mCustomTableModify = null;
    target.mCustomTableWeekNumbers = null;
    target.tvCustomTableHint = null;
    target.mCustomCourseTableWeekContent = null;
    target.tvCustomTableDefault = null;
    target.tvListWeekHint = null;
    target.tvCustomCourseAdd = null;
    target.cvCustomCourseHint = null;
    target.ivCustomCourseHint = null;
    target.tvLearnMore = null;
    target.scrollView = null;
    target.tvVipPay = null;
    // The lists are dropped whole; the views inside them are not touched individually.
    target.mCustomTimes = null;
    target.mCurrentWeeks = null;
    target.mCurrentWeekNames = null;
    target.mCurrentWeekCounts = null;
    target.mNextWeeks = null;
    target.mNextWeekNames = null;
    target.mNextWeekCounts = null;
    target.mCustomTableWeeks = null;
  }
}
