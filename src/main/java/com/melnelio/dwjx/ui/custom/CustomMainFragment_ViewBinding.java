/*
 * Sets the fragment's two guide image fields and sends clicks on the share view to clickShare.
 * unbind clears the fields and removes that listener.
 */
package com.melnelio.dwjx.ui.custom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnelio.dwjx.R;

public class CustomMainFragment_ViewBinding implements Unbinder {
  private CustomMainFragment target;

  /**
   * Kept so unbind can detach the click listener from the same view.
   */
  private View shareView;

  @UiThread
  public CustomMainFragment_ViewBinding(final CustomMainFragment target, View source) {
    this.target = target;

    target.ivGuideCustomCourse1 = Utils.findRequiredViewAsType(source, R.id.iv_guide_custom_course_1, "field 'ivGuideCustomCourse1'", ImageView.class);
    target.ivGuideCustomCourse2 = Utils.findRequiredViewAsType(source, R.id.iv_guide_custom_course_2, "field 'ivGuideCustomCourse2'", ImageView.class);
    shareView = Utils.findRequiredView(source, R.id.iv_share, "method 'clickShare'");
    // The debouncing listener ignores further clicks until the first one has been handled, so a
    // quick double tap shares once.
    shareView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickShare();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomMainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGuideCustomCourse1 = null;
    target.ivGuideCustomCourse2 = null;

    // Removing the listener drops its reference to the fragment.
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
