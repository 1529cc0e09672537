/*
 * Resets a password from a phone number, an SMS code and a new password entered twice, then either
 * returns to the caller for a fresh login or logs in itself. The code button starts a 60-second
 * countdown driven by countDownRunnable on the shared handler while LoginManager.sendSmsCode runs;
 * a send error stops the countdown early, and onDestroy removes any pending tick. The submit
 * button validates every field before LoginManager.resetPassword, and the type extra decides what
 * follows a successful reset: TYPE_RELOGIN returns RESULT_OK with relogin=1, TYPE_AUTO_LOGIN calls
 * autoLogin.
 */
package com.melnelio.dwjx.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.melnelio.dwjx.BaseCompatActivity;
import com.melnelio.dwjx.R;
import com.melnelio.dwjx.base.server.LoginManager;
import com.melnelio.dwjx.base.util.XLTToast;

public class ModifyPasswordActivity extends BaseCompatActivity implements View.OnClickListener {

    /**
     * Select what follows a successful reset; onCreate falls back to TYPE_AUTO_LOGIN when the
     * extra is missing.
     */
    public static final int TYPE_RELOGIN = 1;
    public static final int TYPE_AUTO_LOGIN = 2;
    @BindView(R.id.et_phone)
    EditText mPhone;
    @BindView(R.id.et_verification_code)
    EditText mVerificationCode;
    @BindView(R.id.tv_verification_code)
    TextView mGetVerificationCode;
    @BindView(R.id.et_password)
    EditText mPassword;
    @BindView(R.id.iv_eye)
    ImageView mEye;
    @BindView(R.id.et_confirm_password)
    EditText mConfirmPassowrd;
    @BindView(R.id.iv_eye_confirm)
    ImageView mConfirmEye;
    int type;
    private String phone;
    private boolean passwordVisible = false;
    /**
     * The confirmation field starts in plain text, matching the HideReturnsTransformationMethod
     * set in onCreate, while passwordVisible starts false.
     */
    private boolean confirmVisible = true;
    Handler handler = new Handler();
    /**
     * Seconds left on the code button; reset to 60 on each send.
     */
    private int countDown = 60;
    /**
     * Ticks once a second: after a send at 60 the first run shows 59 and reposts, the run showing
     * 1 reposts once more, and the 60th run reaches 0, re-enables the button and restores its
     * label without reposting.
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

    /**
     * Starts without requesting a result, so the relogin extra set in TYPE_RELOGIN mode only
     * reaches callers using startActivityForResult, as LoginMainActivity does.
     */
    public static void start(Context context, String phone, int type) {
        Intent intent = new Intent(context, ModifyPasswordActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("phone", phone);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_password);
        type = getIntent().getIntExtra("type", TYPE_AUTO_LOGIN);
        phone = getIntent().getStringExtra("phone");

        mEye.setOnClickListener(this);
        mConfirmEye.setOnClickListener(this);
        mGetVerificationCode.setOnClickListener(this);
        findViewById(R.id.tv_login_next).setOnClickListener(this);
        findViewById(R.id.layout_eye).setOnClickListener(this);
        findViewById(R.id.layout_eye_confirm).setOnClickListener(this);
        // An empty or missing phone leaves the field blank; otherwise it is filled and the cursor
        // placed at its end.
        if (!TextUtils.isEmpty(phone)) {
            mPhone.setText(phone);
            mPhone.setSelection(mPhone.length());
        }
        mConfirmPassowrd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes a pending tick so the runnable does not touch views after destruction.
        if (handler != null) {
            handler.removeCallbacks(countDownRunnable);
        }
    }

    @Override
    public void onClick(View v) {
        // All three fields are read and trimmed on every click, eye toggles included, though only
        // the two action cases use them.
        String phone = mPhone.getText().toString().trim();
        String verificationCode = mVerificationCode.getText().toString().trim();
        String password = mPassword.getText().toString().trim();
        switch (v.getId()) {
            case R.id.tv_verification_code:
                // Only the length is checked, so any 11-character entry passes whatever its
                // characters.
                if (phone.length() != 11) {
                    XLTToast.makeText(this, R.string.login_error_invalid_phone).show();
                    mPhone.requestFocus();
                    return;
                }
                // The button is disabled and the countdown started before the request; a
                // successful send leaves the countdown running, and only an error stops it early
                // and restores the button.
                mGetVerificationCode.setEnabled(false);
                countDown = 60;
                handler.postDelayed(countDownRunnable, 1000);
                LoginManager.sendSmsCode(phone, 0, (code, error) -> {
                    if (error != null && handler != null) {
                        handler.removeCallbacks(countDownRunnable);
                        mGetVerificationCode.setEnabled(true);
                        mGetVerificationCode.setText(R.string.login_get_sms_code);
                        XLTToast.makeText(this, error.getMessage(), 1).show();
                    }
                });
                break;
            case R.id.tv_login_next:
                // Checks stop at the first failure with a toast and focus on that field: phone
                // present and 11 long, code at least 4 characters, password present and 6 to 16
                // characters after trimming, then equal to the confirmation text.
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
                if (verificationCode.length() < 4) {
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
                if (!password.equals(mConfirmPassowrd.getText().toString())) {
                    XLTToast.makeText(this, R.string.login_error_different_password).show();
                    mConfirmPassowrd.requestFocus();
                    return;
                }
                hideSoftInput(v);
                showLoading(R.string.main_processing);
                // The callback closes the dialog first and does nothing more when mPhone is null.
                LoginManager.resetPassword(phone, password, verificationCode, type, (code, error) -> {
                    dismissProgressDialog();
                    if (mPhone != null) {
                        if (error == null) {
                            XLTToast.makeText(this, R.string.login_modify_password_success).show();
                            // TYPE_RELOGIN hands the relogin flag back and closes; TYPE_AUTO_LOGIN
                            // logs in from saved data here; any other type only shows the success
                            // toast and stays open.
                            if (type == TYPE_RELOGIN) {
                                Intent intent = new Intent();
                                intent.putExtra("relogin", 1);
                                setResult(RESULT_OK, intent);
                                finish();
                            } else if (type == TYPE_AUTO_LOGIN) {
                                autoLogin();
                            }
                        } else {
                            // Falls back to a fixed message when the error carries none.
                            XLTToast.makeText(this, TextUtils.isEmpty(error.getMessage()) ? "修改失败" : error.getMessage()).show();
                        }
                    }
                });
                break;
            case R.id.iv_eye:
            // The icon and its surrounding layout toggle the same state.
            case R.id.layout_eye:
                passwordVisible = !passwordVisible;
                if (passwordVisible) {
                    mEye.setImageResource(R.mipmap.eye_open);
                    mPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mPassword.setSelection(mPassword.getText().length());
                } else {
                    mEye.setImageResource(R.mipmap.eye_close);
                    mPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mPassword.setSelection(mPassword.getText().length());
                }
                break;
            case R.id.iv_eye_confirm:
            case R.id.layout_eye_confirm:
                // Since confirmVisible starts true, the first tap hides the confirmation text.
                confirmVisible = !confirmVisible;
                if (confirmVisible) {
                    mConfirmEye.setImageResource(R.mipmap.eye_open);
                    mConfirmPassowrd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mConfirmPassowrd.setSelection(mConfirmPassowrd.getText().length());
                } else {
                    mConfirmEye.setImageResource(R.mipmap.eye_close);
                    mConfirmPassowrd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mConfirmPassowrd.setSelection(mConfirmPassowrd.getText().length());
                }
                break;
        }
    }

    /**
     * Logs in from LoginManager's saved data: success with a result closes the screen, anything
     * else toasts the error or a default message and clears the stored login. The dialog is closed
     * in every case, including when mPhone is null.
     */
    private void autoLogin() {
        showLoading(R.string.login_logining);
        LoginManager.loginSaved(false, 2002, (result, error) -> {
            if (mPhone != null) {
                if (error == null && result != null) {
                    finish();
                } else {
                    XLTToast.makeText(this, error == null || TextUtils.isEmpty(error.getMessage())
                            ? "自动登陆失败" : error.getMessage()).show();
                    LoginManager.clearLogin();
                }
            }
            dismissProgressDialog();
        });
    }

    @Override
    protected int getTitleRes() {
        return R.string.title_modify_password;
    }
}
