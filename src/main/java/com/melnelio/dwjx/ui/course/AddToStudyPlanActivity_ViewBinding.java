/*
 * Connects AddToStudyPlanActivity's fields and click handlers to its layout through Butter Knife
 * helpers. The constructor looks up five typed views. It then attaches debouncing click listeners
 * that send the confirm button to clickConfirm and the title bar and cancel button to clickBack.
 * unbind clears the fields and detaches those listeners.
 */
package com.melnelio.dwjx.ui.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnelio.dwjx.R;
import com.melnelio.dwjx.widget.YJDatePicker;

public class AddToStudyPlanActivity_ViewBinding implements Unbinder {
  private AddToStudyPlanActivity target;

  /**
   * Holds the confirm button so unbind can remove its listener; the two fields below do the same
   * for the title bar and the cancel button.
   */
  private View view2131689721;

  private View view2131689711;

  private View view2131689720;

  @UiThread
  public AddToStudyPlanActivity_ViewBinding(AddToStudyPlanActivity target) {
    // Searches the activity's whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddToStudyPlanActivity_ViewBinding(final AddToStudyPlanActivity target,
      View source) {
    this.target = target;

    View view;
    target.mRlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'mRlContent'", RelativeLayout.class);
    target.mDatePick = Utils.findRequiredViewAsType(source, R.id.date_pick, "field 'mDatePick'", YJDatePicker.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'mRadioGroup'", RadioGroup.class);
    target.mRbAll = Utils.findRequiredViewAsType(source, R.id.rb_all, "field 'mRbAll'", RadioButton.class);
    target.mRbNotLearn = Utils.findRequiredViewAsType(source, R.id.rb_not_learn, "field 'mRbNotLearn'", RadioButton.class);
    // findRequiredView throws an exception naming the method when the id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'clickConfirm'");
    view2131689721 = view;
    // DebouncingOnClickListener drops clicks that arrive before its reset runs on the main thread,
    // so near-simultaneous taps call clickConfirm only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickConfirm();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_title, "method 'clickBack'");
    view2131689711 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both bound views pass the clicked view to clickBack, which finishes the activity either
        // way.
        target.clickBack(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'clickBack'");
    view2131689720 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddToStudyPlanActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlContent = null;
    target.mDatePick = null;
    target.mRadioGroup = null;
    target.mRbAll = null;
    target.mRbNotLearn = null;

    // Removing the listeners drops their references to the activity.
    view2131689721.setOnClickListener(null);
    view2131689721 = null;
    view2131689711.setOnClickListener(null);
    view2131689711 = null;
    view2131689720.setOnClickListener(null);
    view2131689720 = null;
  }
}
