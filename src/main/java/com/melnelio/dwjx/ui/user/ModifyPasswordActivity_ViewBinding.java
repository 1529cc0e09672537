/*
 * Binds the password-change screen's views into ModifyPasswordActivity with ButterKnife. The
 * constructor looks up each required view by id and stores it in the activity's fields, and unbind
 * clears those fields again. The one-argument constructor searches the activity window's decor
 * view, so it only works once the content view has been set. unbind may run only once; a second
 * call throws because the target has already been nulled.
 */
package com.melnelio.dwjx.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnelio.dwjx.R;

public class ModifyPasswordActivity_ViewBinding implements Unbinder {
  private ModifyPasswordActivity target;

  @UiThread
  public ModifyPasswordActivity_ViewBinding(ModifyPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyPasswordActivity_ViewBinding(ModifyPasswordActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // given class, so any layout change must keep these ids and types.
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mPhone'", EditText.class);
    target.mVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'mVerificationCode'", EditText.class);
    target.mPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mPassword'", EditText.class);
    target.mConfirmPassowrd = Utils.findRequiredViewAsType(source, R.id.et_confirm_password, "field 'mConfirmPassowrd'", EditText.class);
    target.mGetVerificationCode = Utils.findRequiredViewAsType(source, R.id.tv_verification_code, "field 'mGetVerificationCode'", TextView.class);
    target.mEye = Utils.findRequiredViewAsType(source, R.id.iv_eye, "field 'mEye'", ImageView.class);
    target.mConfirmEye = Utils.findRequiredViewAsType(source, R.id.iv_eye_confirm, "field 'mConfirmEye'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhone = null;
    target.mVerificationCode = null;
    target.mPassword = null;
    target.mConfirmPassowrd = null;
    target.mGetVerificationCode = null;
    target.mEye = null;
    target.mConfirmEye = null;
  }
}
