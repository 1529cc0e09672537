/*
 * Looks up ten views of the registration form under a root view and stores them in
 * RegisterActivity's fields: text inputs, the verification-code TextView, two eye icons and two
 * social-login layouts. unbind clears the same fields and drops the target. No listeners are
 * attached, so releasing references is all unbind has to do.
 */
package com.melnelio.dwjx.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnelio.dwjx.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Defaults the search root to the window's decor view, so the activity's layout has to be in
    // place before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of another class makes the lookup throw,
    // and the quoted field name appears in the message.
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mPhone'", EditText.class);
    target.mVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'mVerificationCode'", EditText.class);
    target.mPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mPassword'", EditText.class);
    target.mConfirmPassowrd = Utils.findRequiredViewAsType(source, R.id.et_confirm_password, "field 'mConfirmPassowrd'", EditText.class);
    target.mGetVerificationCode = Utils.findRequiredViewAsType(source, R.id.tv_verification_code, "field 'mGetVerificationCode'", TextView.class);
    target.mInvateCode = Utils.findRequiredViewAsType(source, R.id.et_invite_code, "field 'mInvateCode'", EditText.class);
    target.mEye = Utils.findRequiredViewAsType(source, R.id.iv_eye, "field 'mEye'", ImageView.class);
    target.mConfirmEye = Utils.findRequiredViewAsType(source, R.id.iv_eye_confirm, "field 'mConfirmEye'", ImageView.class);
    target.mLayoutQQ = Utils.findRequiredViewAsType(source, R.id.login_qq, "field 'mLayoutQQ'", LinearLayout.class);
    target.mLayoutWeChat = Utils.findRequiredViewAsType(source, R.id.login_weixin, "field 'mLayoutWeChat'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // Throws on a double unbind once the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the views are no longer reachable through the activity after
    // unbinding.
    target.mPhone = null;
    target.mVerificationCode = null;
    target.mPassword = null;
    target.mConfirmPassowrd = null;
    target.mGetVerificationCode = null;
    target.mInvateCode = null;
    target.mEye = null;
    target.mConfirmEye = null;
    target.mLayoutQQ = null;
    target.mLayoutWeChat = null;
  }
}
