/*
 * Wires the nine view fields of a MainAdapter row holder to the child views of an inflated row,
 * and clears them again on unbind. The constructor looks up each id in the given source view and
 * stores the cast result in the holder. Unbind releases the holder and nulls the same fields, and
 * can succeed only once per binding.
 */
package com.melnelio.dwjx.ui.main.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnelio.dwjx.R;

public class MainAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. Unbind sets it to null, which is how a second unbind call is detected.
   */
  private MainAdapter.ViewHolder target;

  @UiThread
  public MainAdapter$ViewHolder_ViewBinding(MainAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the given class.
    // The quoted text only names the field in that error message.
    target.courseType = Utils.findRequiredViewAsType(source, R.id.layout_main_course_type, "field 'courseType'", LinearLayout.class);
    target.courseTypeName = Utils.findRequiredViewAsType(source, R.id.tv_main_course_type_name, "field 'courseTypeName'", TextView.class);
    target.learn = Utils.findRequiredViewAsType(source, R.id.tv_main_learn, "field 'learn'", TextView.class);
    target.learnCount = Utils.findRequiredViewAsType(source, R.id.tv_main_learn_count, "field 'learnCount'", TextView.class);
    target.courseContent = Utils.findRequiredViewAsType(source, R.id.layout_main_course_content, "field 'courseContent'", LinearLayout.class);
    target.coursePic = Utils.findRequiredViewAsType(source, R.id.iv_main_course_pic, "field 'coursePic'", ImageView.class);
    target.courseCount = Utils.findRequiredViewAsType(source, R.id.tv_main_course_count, "field 'courseCount'", TextView.class);
    target.courseIntroduce = Utils.findRequiredViewAsType(source, R.id.main_course_introduce, "field 'courseIntroduce'", TextView.class);
    target.courseIntroduce2 = Utils.findRequiredViewAsType(source, R.id.main_course_introduce2, "field 'courseIntroduce2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a repeated call fails at the check above instead of
    // running the clearing again.
    this.target = null;

    target.courseType = null;
    target.courseTypeName = null;
    target.learn = null;
    target.learnCount = null;
    target.courseContent = null;
    target.coursePic = null;
    target.courseCount = null;
    target.courseIntroduce = null;
    target.courseIntroduce2 = null;
  }
}
