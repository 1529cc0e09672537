/*
 * Binds AdjustCoursePlanActivity's two table rows from its layout and nulls them on unbind; a
 * missing id or a wrong view type throws during binding.
 */
package com.melnelio.dwjx.ui.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TableRow;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnelio.dwjx.R;

public class AdjustCoursePlanActivity_ViewBinding implements Unbinder {
  private AdjustCoursePlanActivity target;

  @UiThread
  public AdjustCoursePlanActivity_ViewBinding(AdjustCoursePlanActivity target) {
    // Uses the window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdjustCoursePlanActivity_ViewBinding(AdjustCoursePlanActivity target, View source) {
    this.target = target;

    target.mTrThisWeek = Utils.findRequiredViewAsType(source, R.id.tr_this_week, "field 'mTrThisWeek'", TableRow.class);
    target.mTrNextWeek = Utils.findRequiredViewAsType(source, R.id.tr_next_week, "field 'mTrNextWeek'", TableRow.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdjustCoursePlanActivity target = this.target;
    // Clearing target first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity checks mTrThisWeek for null, so a table response arriving after this point does
    // nothing.
    target.mTrThisWeek = null;
    target.mTrNextWeek = null;
  }
}
