/*
 * Screen with phone and code fields, where one click handler serves both the send-code button and
 * the submit button after a shared 11-character phone check. Sending a code starts a 60-step
 * countdown on a main-thread Handler, which relabels the button every second and enables it again
 * at zero or when the send fails. Submitting checks the code length and shows a progress dialog.
 * On success it stores the phone as the user's name, sets RESULT_OK and finishes.
 */
package com.melnelio.dwjx.ui.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melnelio.dwjx.BaseCompatActivity;
import com.melnelio.dwjx.R;
import com.melnelio.dwjx.base.server.LoginManager;
import com.melnelio.dwjx.base.util.XLTToast;

/**
 * Binds a phone number to the account with an SMS code (user.php?mod=modbind). Started from the
 * settings screen for a result: type 1 binds before changing the password and then opens
 * ModifyPasswordActivity, type 2 binds a first phone, type 3 replaces the bound phone.
 */
public class BindPhoneActivity extends BaseCompatActivity implements View.OnClickListener {

    public static final int TYPE_MODIFY_PASSWORD = 1;

    private EditText mPhone;
    private EditText mVerificationCode;
    private TextView mGetVerificationCode;
    /**
     * Read from the "type" extra in onCreate and set to 2 when the extra is missing; only
     * TYPE_MODIFY_PASSWORD changes what happens after a successful bind.
     */
    private int type;
    private final Handler handler = new Handler();
    /**
     * Seconds left before another code may be requested; reset to 60 on each send and counted down
     * by countDownRunnable.
     */
    private int countDown = 60;
    /**
     * Runs once a second while counting: starting from 60, the label shows 59 after the first
     * second, and when the count reaches 0 the button is enabled again and the runnable stops
     * posting itself.
     */
    private final Runnable countDownRunnable = new Runnable() {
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
     * Passes type as the "type" extra; the outcome arrives in the caller's onActivityResult under
     * requestCode.
     */
    public static void startForResult(Activity activity, int requestCode, int type) {
        Intent intent = new Intent(activity, BindPhoneActivity.class);
        intent.putExtra("type", type);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone);
        type = getIntent().getIntExtra("type", 2);
        mPhone = (EditText) findViewById(R.id.et_phone);
        mVerificationCode = (EditText) findViewById(R.id.et_verification_code);
        mGetVerificationCode = (TextView) findViewById(R.id.tv_verification_code);
        mGetVerificationCode.setOnClickListener(this);
        findViewById(R.id.tv_bind_submit).setOnClickListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes a pending tick so the runnable never touches the views of a destroyed activity.
        handler.removeCallbacks(countDownRunnable);
    }

    @Override
    public void onClick(View v) {
        String phone = mPhone.getText().toString().trim();
        String code = mVerificationCode.getText().toString().trim();
        // This check runs for both buttons, so a submit with a bad phone is rejected here before
        // the code is read; only the length is tested, not the characters.
        if (phone.length() != 11) {
            XLTToast.makeText(this, R.string.login_error_invalid_phone).show();
            mPhone.requestFocus();
            return;
        }
        switch (v.getId()) {
            case R.id.tv_verification_code:
                // The button is disabled and the countdown started before the request returns, so
                // repeated taps cannot send again while waiting.
                mGetVerificationCode.setEnabled(false);
                countDown = 60;
                handler.postDelayed(countDownRunnable, 1000);
                LoginManager.sendSmsCode(phone, 1, (result, error) -> {
                    if (error != null) {
                        // On failure the countdown is cancelled and the button restored at once,
                        // so the user can retry immediately.
                        handler.removeCallbacks(countDownRunnable);
                        mGetVerificationCode.setEnabled(true);
                        mGetVerificationCode.setText(R.string.login_get_sms_code);
                        XLTToast.makeText(this, error.getMessage(), 1).show();
                    }
                });
                break;
            case R.id.tv_bind_submit:
                if (code.length() < 4) {
                    XLTToast.makeText(this, R.string.login_prompt_sms_code).show();
                    mVerificationCode.requestFocus();
                    return;
                }
                hideSoftInput(v);
                showLoading(R.string.main_processing);
                LoginManager.modifyBindMobile(phone, code, (result, error) -> {
                    dismissProgressDialog();
                    if (error == null) {
                        // the bound phone is the login name now; the settings screen shows it from here
                        LoginManager.getUserInfo2().setUsername(phone);
                        setResult(RESULT_OK);
                        // The password screen is started before finish, so it takes this screen's
                        // place above the caller.
                        if (type == TYPE_MODIFY_PASSWORD) {
                            ModifyPasswordActivity.start(this, phone, ModifyPasswordActivity.TYPE_AUTO_LOGIN);
                        }
                        finish();
                    } else {
                        XLTToast.makeText(this, TextUtils.isEmpty(error.getMessage()) ? "绑定失败" : error.getMessage()).show();
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    protected int getTitleRes() {
        return R.string.title_bind_phone;
    }
}
