/*
 * Connects CustomCourseActivity's Butter Knife fields to their views and clears them again. The
 * one-argument constructor searches the window's decor view; each findRequiredViewAsType lookup
 * fails with an error naming the field if the view is missing or of another type.
 */
package com.melnelio.dwjx.ui.custom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnelio.dwjx.R;
import com.melnelio.dwjx.ui.custom.adapter.TagContainerLayout;

public class CustomCourseActivity_ViewBinding implements Unbinder {
  private CustomCourseActivity target;

  @UiThread
  public CustomCourseActivity_ViewBinding(CustomCourseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomCourseActivity_ViewBinding(CustomCourseActivity target, View source) {
    this.target = target;

    target.tvCustomOk = Utils.findRequiredViewAsType(source, R.id.tv_custom_ok, "field 'tvCustomOk'", TextView.class);
    target.mCustomTableWeekNumbers = Utils.findRequiredViewAsType(source, R.id.layout_custom_table_week_number, "field 'mCustomTableWeekNumbers'", LinearLayout.class);
    target.mCustomCourseTableWeekContent = Utils.findRequiredViewAsType(source, R.id.layout_custom_table_week_content, "field 'mCustomCourseTableWeekContent'", TagContainerLayout.class);
    // The four header TextViews are listed in id order, so index i is the header setupTable fills
    // for the (i+1)th study weekday.
    target.mCustomTableWeeks = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.tv_custom_table_week_1, "field 'mCustomTableWeeks'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_custom_table_week_2, "field 'mCustomTableWeeks'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_custom_table_week_3, "field 'mCustomTableWeeks'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_custom_table_week_4, "field 'mCustomTableWeeks'", TextView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomCourseActivity target = this.target;
    // unbind works once: the target is cleared before the fields, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's null check on mCustomCourseTableWeekContent drops late server
    // replies.
    target.tvCustomOk = null;
    target.mCustomTableWeekNumbers = null;
    target.mCustomCourseTableWeekContent = null;
    target.mCustomTableWeeks = null;
  }
}
