/*
 * Binds the twelve text views of AchievementFragment from a given root view and clears them again
 * on unbind. Each lookup goes through Butter Knife's Utils.findRequiredViewAsType, which throws an
 * exception naming the field when the id is absent or the view is not a TextView.
 */
package com.melnelio.dwjx.ui.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnelio.dwjx.R;

public class AchievementFragment_ViewBinding implements Unbinder {
  /**
   * Set between construction and unbind; null afterwards marks the binding as cleared.
   */
  private AchievementFragment target;

  @UiThread
  public AchievementFragment_ViewBinding(AchievementFragment target, View source) {
    this.target = target;

    target.mTvStudied = Utils.findRequiredViewAsType(source, R.id.tv_studied, "field 'mTvStudied'", TextView.class);
    target.mTvTotalStudied = Utils.findRequiredViewAsType(source, R.id.tv_total_studied, "field 'mTvTotalStudied'", TextView.class);
    // The summed-credits field is looked up under tv_total_power.
    target.mTvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_total_power, "field 'mTvIntegral'", TextView.class);
    target.mTvPraiseIntegral = Utils.findRequiredViewAsType(source, R.id.tv_praise_integral, "field 'mTvPraiseIntegral'", TextView.class);
    target.mTvCommentIntegral = Utils.findRequiredViewAsType(source, R.id.tv_comment_integral, "field 'mTvCommentIntegral'", TextView.class);
    target.mTvCourseIntegral = Utils.findRequiredViewAsType(source, R.id.tv_course_integral, "field 'mTvCourseIntegral'", TextView.class);
    target.mTvSuggestIntegral = Utils.findRequiredViewAsType(source, R.id.tv_suggest_integral, "field 'mTvSuggestIntegral'", TextView.class);
    target.mTvEnergy = Utils.findRequiredViewAsType(source, R.id.tv_energy, "field 'mTvEnergy'", TextView.class);
    target.mTvPraiseEnergy = Utils.findRequiredViewAsType(source, R.id.tv_praise_energy, "field 'mTvPraiseEnergy'", TextView.class);
    target.mTvCommentEnergy = Utils.findRequiredViewAsType(source, R.id.tv_comment_energy, "field 'mTvCommentEnergy'", TextView.class);
    target.mTvCourseEnergy = Utils.findRequiredViewAsType(source, R.id.tv_course_energy, "field 'mTvCourseEnergy'", TextView.class);
    target.mTvSuggestEnergy = Utils.findRequiredViewAsType(source, R.id.tv_suggest_energy, "field 'mTvSuggestEnergy'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AchievementFragment target = this.target;
    // Clearing the reference before nulling the fields makes a second unbind throw instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");this.target = null;

    // After unbind the fragment's fields hold null, so code touching them later sees null views.
    target.mTvStudied = null;
    target.mTvTotalStudied = null;
    target.mTvIntegral = null;
    target.mTvPraiseIntegral = null;
    target.mTvCommentIntegral = null;
    target.mTvCourseIntegral = null;
    target.mTvSuggestIntegral = null;
    target.mTvEnergy = null;
    target.mTvPraiseEnergy = null;
    target.mTvCommentEnergy = null;
    target.mTvCourseEnergy = null;
    target.mTvSuggestEnergy = null;
  }
}
