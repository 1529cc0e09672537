/*
 * Connects a LearnTrackFragment's view fields to the views inside a layout and later disconnects
 * them. The constructor looks up three single views and nine groups of five by resource id in the
 * source view, writing each result straight into the fragment's fields. unbind reverses this by
 * setting the same twelve fields to null and dropping its reference to the fragment. Because of
 * this, unbind must come after the constructor and can succeed only once per binding object. The
 * constructor is marked to run on the UI thread.
 */
package com.melnelio.dwjx.ui.custom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnelio.dwjx.R;

/**
 * Implements Unbinder so the holder of this object can later release the fragment's view fields
 * through unbind.
 */
public class LearnTrackFragment_ViewBinding implements Unbinder {
    /**
     * This reference is non-null from construction until the first unbind, and that null check is
     * how a repeated unbind is detected.
     */
    private LearnTrackFragment target;

    /**
     * Every lookup is required: Butter Knife throws IllegalStateException, naming the field, when
     * an id is missing from source or its view has the wrong type. A layout lacking any of these
     * ids therefore stops binding partway, and the fields assigned before that point stay set.
     */
    @UiThread
    public LearnTrackFragment_ViewBinding(LearnTrackFragment target, View source) {
        this.target = target;

        // The quoted text appears only in the failure message, to name the field that could not be
        // bound.
        target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
        target.mLayoutViewLearnReport = Utils.findRequiredViewAsType(source, R.id.layout_view_learn_report, "field 'mLayoutViewLearnReport'", LinearLayout.class);
        target.tvListWeekHint = Utils.findRequiredViewAsType(source, R.id.tv_list_week_hint, "field 'tvListWeekHint'", TextView.class);
        // List order follows the id suffix, so index 0 holds tv_custom_time_1 and index 4 holds
        // tv_custom_time_5; any code that indexes this list depends on that order.
        target.mCustomTimes = Utils.listOf(
                Utils.findRequiredViewAsType(source, R.id.tv_custom_time_1, "field 'mCustomTimes'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.tv_custom_time_2, "field 'mCustomTimes'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.tv_custom_time_3, "field 'mCustomTimes'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.tv_custom_time_4, "field 'mCustomTimes'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.tv_custom_time_5, "field 'mCustomTimes'", TextView.class));
        // These five use findRequiredView, with no type check, so each layout may be any View
        // subclass.
        target.mCurrentWeeks = Utils.listOf(
                Utils.findRequiredView(source, R.id.layout_current_week_1, "field 'mCurrentWeeks'"),
                Utils.findRequiredView(source, R.id.layout_current_week_2, "field 'mCurrentWeeks'"),
                Utils.findRequiredView(source, R.id.layout_current_week_3, "field 'mCurrentWeeks'"),
                Utils.findRequiredView(source, R.id.layout_current_week_4, "field 'mCurrentWeeks'"),
                Utils.findRequiredView(source, R.id.layout_current_week_5, "field 'mCurrentWeeks'"));
        // The name, count and completion lists line up with mCurrentWeeks by index; for example,
        // element 2 of each comes from the ids ending in _3.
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
        // The completion markers are bound as ImageView, so changing one to another view type in
        // the layout makes binding fail at this point.
        target.mCurrentWeekCompletes = Utils.listOf(
                Utils.findRequiredViewAsType(source, R.id.iv_current_week_complete_1, "field 'mCurrentWeekCompletes'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.iv_current_week_complete_2, "field 'mCurrentWeekCompletes'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.iv_current_week_complete_3, "field 'mCurrentWeekCompletes'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.iv_current_week_complete_4, "field 'mCurrentWeekCompletes'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.iv_current_week_complete_5, "field 'mCurrentWeekCompletes'", ImageView.class));
        // The last-week group repeats the current-week pattern with its own ids: five untyped
        // layouts, followed by names, counts and completion images at matching indices.
        target.mLastWeeks = Utils.listOf(
                Utils.findRequiredView(source, R.id.layout_last_week_1, "field 'mLastWeeks'"),
                Utils.findRequiredView(source, R.id.layout_last_week_2, "field 'mLastWeeks'"),
                Utils.findRequiredView(source, R.id.layout_last_week_3, "field 'mLastWeeks'"),
                Utils.findRequiredView(source, R.id.layout_last_week_4, "field 'mLastWeeks'"),
                Utils.findRequiredView(source, R.id.layout_last_week_5, "field 'mLastWeeks'"));
        target.mLastWeekNames = Utils.listOf(
                Utils.findRequiredViewAsType(source, R.id.tv_last_week_name_1, "field 'mLastWeekNames'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.tv_last_week_name_2, "field 'mLastWeekNames'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.tv_last_week_name_3, "field 'mLastWeekNames'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.tv_last_week_name_4, "field 'mLastWeekNames'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.tv_last_week_name_5, "field 'mLastWeekNames'", TextView.class));
        target.mLastWeekCounts = Utils.listOf(
                Utils.findRequiredViewAsType(source, R.id.tv_last_week_count_1, "field 'mLastWeekCounts'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.tv_last_week_count_2, "field 'mLastWeekCounts'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.tv_last_week_count_3, "field 'mLastWeekCounts'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.tv_last_week_count_4, "field 'mLastWeekCounts'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.tv_last_week_count_5, "field 'mLastWeekCounts'", TextView.class));
        target.mLastWeekCompletes = Utils.listOf(
                Utils.findRequiredViewAsType(source, R.id.iv_last_week_complete_1, "field 'mLastWeekCompletes'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.iv_last_week_complete_2, "field 'mLastWeekCompletes'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.iv_last_week_complete_3, "field 'mLastWeekCompletes'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.iv_last_week_complete_4, "field 'mLastWeekCompletes'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.iv_last_week_complete_5, "field 'mLastWeekCompletes'", ImageView.class));
    }

    @Override
    @CallSuper
    public void unbind() {
        // The field is copied to a local before it is cleared, so the fragment can still be
        // reached for the nulling below.
        LearnTrackFragment target = this.target;
        // A second call finds the field already null and throws, so unbind may be called at most
        // once on each binding.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Dropping the reference before touching the fragment's fields marks this binding as
        // spent.
        this.target = null;

        // Setting each bound field to null stops the fragment from keeping the views alive;
        // reading any of these fields after unbind without binding again gives a
        // NullPointerException.
        target.mSwipeLayout = null;
        target.mLayoutViewLearnReport = null;
        target.tvListWeekHint = null;
        target.mCustomTimes = null;
        target.mCurrentWeeks = null;
        target.mCurrentWeekNames = null;
        target.mCurrentWeekCounts = null;
        target.mCurrentWeekCompletes = null;
        target.mLastWeeks = null;
        target.mLastWeekNames = null;
        target.mLastWeekCounts = null;
        target.mLastWeekCompletes = null;
    }
}
