/*
 * Binds ModifyMineInfoActivity's name and age fields, the gender radio group and its two buttons.
 * Taps on btn_submit go through a debounced listener to clickSubmit. The one-argument constructor
 * looks the views up under the window's decor view, so it works only after the content view is
 * set. unbind nulls the fields, detaches the listener and throws on a second call.
 */
package com.melnelio.dwjx.ui.mime;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnelio.dwjx.R;

public class ModifyMineInfoActivity_ViewBinding implements Unbinder {
  private ModifyMineInfoActivity target;

  /**
   * Kept only so unbind can detach the submit button's listener.
   */
  private View view2131689869;

  @UiThread
  public ModifyMineInfoActivity_ViewBinding(ModifyMineInfoActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public ModifyMineInfoActivity_ViewBinding(final ModifyMineInfoActivity target, View source) {
    this.target = target;

    View view;
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mRg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'mRg'", RadioGroup.class);
    target.mRbMale = Utils.findRequiredViewAsType(source, R.id.rb_male, "field 'mRbMale'", RadioButton.class);
    target.mRbFemale = Utils.findRequiredViewAsType(source, R.id.rb_female, "field 'mRbFemale'", RadioButton.class);
    target.mEtAge = Utils.findRequiredViewAsType(source, R.id.et_age, "field 'mEtAge'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'clickSubmit'");
    view2131689869 = view;
    // Debouncing keeps a fast double tap from calling clickSubmit, and so sending the request,
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSubmit(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyMineInfoActivity target = this.target;
    // A second unbind throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtName = null;
    target.mRg = null;
    target.mRbMale = null;
    target.mRbFemale = null;
    target.mEtAge = null;

    view2131689869.setOnClickListener(null);
    view2131689869 = null;
  }
}
