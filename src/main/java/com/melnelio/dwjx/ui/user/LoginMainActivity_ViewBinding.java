/*
 * Connects LoginMainActivity's @BindView fields to their views: the constructor finds each id
 * under a root view and casts it to the field's type, and unbind sets the same fields back to
 * null. The one-argument constructor uses the window's decor view as that root, so ids anywhere in
 * the window are found. unbind may run only once; a second call throws because the target
 * reference is already cleared.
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

public class LoginMainActivity_ViewBinding implements Unbinder {
    private LoginMainActivity target;

    @UiThread
    public LoginMainActivity_ViewBinding(LoginMainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginMainActivity_ViewBinding(LoginMainActivity target, View source) {
        this.target = target;

        // The description string names the field in the error Butter Knife raises when a view
        // cannot be found or cast, so a layout missing one of these ids fails at binding rather
        // than later.
        target.mBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'mBack'", LinearLayout.class);
        target.mPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mPhone'", EditText.class);
        target.mPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mPassword'", EditText.class);
        target.mEye = Utils.findRequiredViewAsType(source, R.id.iv_eye, "field 'mEye'", ImageView.class);
        target.mLayoutPhone = Utils.findRequiredViewAsType(source, R.id.layout_login, "field 'mLayoutPhone'", LinearLayout.class);
        target.mLayoutQQ = Utils.findRequiredViewAsType(source, R.id.login_qq, "field 'mLayoutQQ'", LinearLayout.class);
        target.mLayoutWeChat = Utils.findRequiredViewAsType(source, R.id.login_weixin, "field 'mLayoutWeChat'", LinearLayout.class);
        target.mLook = Utils.findRequiredViewAsType(source, R.id.tv_look, "field 'mLook'", TextView.class);
        target.mTvProtocol = Utils.findRequiredViewAsType(source, R.id.tv_protocol, "field 'mTvProtocol'", TextView.class);
        target.mTvPrivacy = Utils.findRequiredViewAsType(source, R.id.tv_privacy, "field 'mTvPrivacy'", TextView.class);
        target.mTvChildrenPrivacy = Utils.findRequiredViewAsType(source, R.id.tv_children_privacy, "field 'mTvChildrenPrivacy'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginMainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is dropped before the fields are cleared, which is what makes a repeated call
        // fail at the check above.
        this.target = null;

        target.mBack = null;
        target.mPhone = null;
        target.mPassword = null;
        target.mEye = null;
        target.mLayoutPhone = null;
        target.mLayoutQQ = null;
        target.mLayoutWeChat = null;
        target.mLook = null;
        target.mTvProtocol = null;
        target.mTvPrivacy = null;
        target.mTvChildrenPrivacy = null;
    }
}
