/*
 * Form screen whose click handler dispatches on view id. The code button runs the same 60-step
 * countdown as the bind screen, the register button runs register, the eye rows toggle password
 * masking, and the QQ and WeChat rows delegate to LoginHelper. register validates the fields in a
 * fixed order and focuses the first bad field. It then picks the visitor path or the new-account
 * path from the isVisitorRegister extra, and both paths report back through setResult before
 * finishing.
 */
package com.melnelio.dwjx.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.melnelio.dwjx.BaseCompatActivity;
import com.melnelio.dwjx.R;
import com.melnelio.dwjx.base.server.LoginManager;
import com.melnelio.dwjx.base.server.bean.Authority;
import com.melnelio.dwjx.base.util.XLTToast;
import com.melnelio.dwjx.wxapi.LoginHelper;

/**
 * Registration with phone, SMS code and password, started for a result by LoginMainActivity.
 * A new account is registered (user.php?mod=register) and the screen returns RESULT_OK with
 * relogin=1, so the login screen signs in with the saved credentials. A visitor
 * (isVisitorRegister) is upgraded in place (user.php?mod=touristsregister, Authority type 5) and
 * returns RESULT_OK without relogin. The QQ and WeChat rows hand over to the third-party sign-in.
 */
public class RegisterActivity extends BaseCompatActivity implements View.OnClickListener {

    @BindView(R.id.et_phone)
    EditText mPhone;
    @BindView(R.id.et_verification_code)
    EditText mVerificationCode;
    @BindView(R.id.et_password)
    EditText mPassword;
    @BindView(R.id.et_confirm_password)
    EditText mConfirmPassowrd;
    @BindView(R.id.tv_verification_code)
    TextView mGetVerificationCode;
    @BindView(R.id.et_invite_code)
    EditText mInvateCode;
    @BindView(R.id.iv_eye)
    ImageView mEye;
    @BindView(R.id.iv_eye_confirm)
    ImageView mConfirmEye;
    @BindView(R.id.login_qq)
    LinearLayout mLayoutQQ;
    @BindView(R.id.login_weixin)
    LinearLayout mLayoutWeChat;

    /**
     * Read once from the "isVisitorRegister" extra; false when the extra is absent, which selects
     * the new-account path.
     */
    private boolean isVisitorRegister;
    /**
     * Both flags start false to match the masked fields; each eye tap flips its own flag and
     * toggle applies it.
     */
    private boolean passwordVisible = false;
    private boolean confirmVisible = false;
    /**
     * Posts the countdown ticks on the main thread; pending ticks are removed in onDestroy.
     */
    Handler handler = new Handler();
    private int countDown = 60;
    /**
     * Decrements once a second and relabels the button with the remaining count; at 0 it enables
     * the button again and stops posting itself.
     */
    Runnable countDownRunnable = new Runnable() {
        @Override
        public void run() {
            countDown--;
            if (countDown <= 0) {
                mGetVerificationCode.setEnabled(true);
                mGetVerificationCode.setText(R.string.login_get_sms_code);
            } else {
                mGetVerificationCode.setText(String.format("%d%s", countDown, getString(R.string.login_count_down)));
                handler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        isVisitorRegister = getIntent().getBooleanExtra("isVisitorRegister", false);
        mGetVerificationCode.setOnClickListener(this);
        mLayoutQQ.setOnClickListener(this);
        mLayoutWeChat.setOnClickListener(this);
        findViewById(R.id.tv_register).setOnClickListener(this);
        findViewById(R.id.layout_eye).setOnClickListener(this);
        findViewById(R.id.layout_eye_confirm).setOnClickListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacks(countDownRunnable);
        }
    }

    @Override
    public void onClick(View v) {
        String phone = mPhone.getText().toString().trim();
        switch (v.getId()) {
            case R.id.tv_verification_code:
                // Only the send-code button checks the phone here; register repeats the check
                // itself, after an extra empty-phone check.
                if (phone.length() != 11) {
                    XLTToast.makeText(this, R.string.login_error_invalid_phone).show();
                    mPhone.requestFocus();
                    return;
                }
                // Disabled before the request, so a second tap cannot start a parallel countdown.
                mGetVerificationCode.setEnabled(false);
                countDown = 60;
                handler.postDelayed(countDownRunnable, 1000);
                // Only the error path is handled; on success the countdown simply keeps running
                // until it reaches 0.
                LoginManager.sendSmsCode(phone, 0, (code, error) -> {
                    if (error != null && handler != null) {
                        handler.removeCallbacks(countDownRunnable);
                        mGetVerificationCode.setEnabled(true);
                        mGetVerificationCode.setText(R.string.login_get_sms_code);
                        XLTToast.makeText(this, error.getMessage(), 1).show();
                    }
                });
                break;
            case R.id.tv_register:
                register(phone);
                break;
            case R.id.login_qq:
                showLoading(R.string.login_logining);
                // A successful QQ sign-in returns RESULT_OK without the relogin extra; an error
                // with an empty message just closes the progress dialog without a toast.
                LoginHelper.getInstance(this, 2).loginQQ(2, (result, error) -> {
                    dismissProgressDialog();
                    if (error == null) {
                        setResult(RESULT_OK);
                        finish();
                    } else if (!TextUtils.isEmpty(error.getMessage())) {
                        XLTToast.makeText(this, error.getMessage()).show();
                    }
                });
                break;
            case R.id.login_weixin:
                // The WeChat answer arrives as an AuthorityEvent, which the login screen below
                // handles.
                LoginHelper.getInstance(this, 2).loginWeChat();
                // The screen closes without calling setResult, so the caller receives the default
                // cancelled result.
                finish();
                break;
            case R.id.layout_eye:
                passwordVisible = !passwordVisible;
                toggle(mPassword, mEye, passwordVisible);
                break;
            case R.id.layout_eye_confirm:
                confirmVisible = !confirmVisible;
                toggle(mConfirmPassowrd, mConfirmEye, confirmVisible);
                break;
            default:
                break;
        }
    }

    /**
     * Applies one field's flag: an open eye with plain text, or a closed eye with masked text. The
     * cursor is then put back at the end of the text, so typing continues after the last
     * character.
     */
    private void toggle(EditText editText, ImageView eye, boolean visible) {
        eye.setImageResource(visible ? R.mipmap.eye_open : R.mipmap.eye_close);
        editText.setTransformationMethod(visible ? HideReturnsTransformationMethod.getInstance()
                : PasswordTransformationMethod.getInstance());
        editText.setSelection(editText.getText().length());
    }

    /**
     * Checks run in this order and stop at the first failure: empty phone, phone not 11
     * characters, code shorter than 4, empty password, password outside 6 to 16 characters,
     * confirmation different. For example, a 5-character password fails the range check and
     * focuses the password field.
     */
    private void register(String phone) {
        String code = mVerificationCode.getText().toString().trim();
        String password = mPassword.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            XLTToast.makeText(this, R.string.login_error_empty_phone).show();
            mPhone.requestFocus();
            return;
        }
        if (phone.length() != 11) {
            XLTToast.makeText(this, R.string.login_error_invalid_phone).show();
            mPhone.requestFocus();
            return;
        }
        if (code.length() < 4) {
            XLTToast.makeText(this, R.string.login_prompt_sms_code).show();
            mVerificationCode.requestFocus();
            return;
        }
        if (TextUtils.isEmpty(password)) {
            XLTToast.makeText(this, R.string.login_error_empty_password).show();
            mPassword.requestFocus();
            return;
        }
        if (password.length() < 6 || password.length() > 16) {
            XLTToast.makeText(this, R.string.login_error_invalid_password).show();
            mPassword.requestFocus();
            return;
        }
        // The confirmation is trimmed like the password, so leading or trailing spaces on either
        // field never cause a mismatch.
        if (!password.equals(mConfirmPassowrd.getText().toString().trim())) {
            XLTToast.makeText(this, R.string.login_error_different_password).show();
            mConfirmPassowrd.requestFocus();
            return;
        }
        hideSoftInput(mPhone);
        showLoading(R.string.main_processing);
        // Both paths show the same progress dialog and dismiss it first in their callback,
        // whatever the outcome.
        if (isVisitorRegister) {
            // The visitor path goes through login with an Authority built from the phone, the
            // password, 5 and 0, carrying the SMS code in yzcode; 2002 is passed as the second
            // argument.
            Authority authority = new Authority(phone, password, 5, 0);
            authority.yzcode = code;
            LoginManager.login(authority, 2002, (result, error) -> {
                dismissProgressDialog();
                if (error == null) {
                    XLTToast.makeText(this, R.string.login_register_success).show();
                    setResult(RESULT_OK);
                    finish();
                } else {
                    XLTToast.makeText(this, TextUtils.isEmpty(error.getMessage()) ? "注册失败" : error.getMessage()).show();
                }
            });
        } else {
            // The invite code is passed trimmed and may be empty; no check is made on it.
            LoginManager.register(phone, password, code, mInvateCode.getText().toString().trim(), (result, error) -> {
                dismissProgressDialog();
                if (error == null) {
                    XLTToast.makeText(this, R.string.login_register_success).show();
                    Intent intent = new Intent();
                    // Only this path adds relogin, so the caller can tell a new account from a
                    // visitor upgrade or a QQ sign-in, which both set RESULT_OK without data.
                    intent.putExtra("relogin", 1);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    XLTToast.makeText(this, TextUtils.isEmpty(error.getMessage()) ? "注册失败" : error.getMessage()).show();
                }
            });
        }
    }

    @Override
    protected int getTitleRes() {
        return R.string.login_register;
    }
}
