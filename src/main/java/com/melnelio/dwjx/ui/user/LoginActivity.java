/*
 * Collects a phone number and password, checks them locally and signs in through
 * LoginManager.login. It finishes with RESULT_OK once the call returns no error. A login can start
 * from the login row or from the password field's editor action, and both go through
 * checkAndLogin. checkAndLogin shows a progress dialog that the response callback always
 * dismisses. The eye row switches the password between masked and plain text.
 */
package com.melnelio.dwjx.ui.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnelio.dwjx.BaseCompatActivity;
import com.melnelio.dwjx.R;
import com.melnelio.dwjx.base.server.ApiError;
import com.melnelio.dwjx.base.server.LoginManager;
import com.melnelio.dwjx.base.server.ResponseCallback;
import com.melnelio.dwjx.base.server.bean.RspLogin;
import com.melnelio.dwjx.base.util.XLTToast;

public class LoginActivity extends BaseCompatActivity implements View.OnClickListener {

    private static final int REQUEST_CODE_FIRST = 302;
    private static final int REQUEST_CODE_SECOND = 303;

    private EditText phoneInput;
    private EditText passwordInput;

    private ImageView eyeIcon;
    /**
     * Starts false, so the first tap on the eye row reveals the password.
     */
    private boolean passwordVisible = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        phoneInput = (EditText) findViewById(R.id.et_phone);
        eyeIcon = (ImageView) findViewById(R.id.iv_eye);
        passwordInput = (EditText) findViewById(R.id.et_password);

        passwordInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionCode, KeyEvent keyEvent) {
                boolean handler = false;
                // Responds to the custom login action id or IME_NULL, which an enter key sends;
                // returning true consumes the event so the editor does nothing further.
                if (actionCode == R.id.login || actionCode == EditorInfo.IME_NULL) {
                    checkAndLogin();
                    handler = true;
                }
                return handler;
            }
        });
        findViewById(R.id.layout_login).setOnClickListener(this);
        findViewById(R.id.tv_forget_password).setOnClickListener(this);
        findViewById(R.id.layout_eye).setOnClickListener(this);

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void checkAndLogin() {
        String userID = phoneInput.getText().toString();
        String password = passwordInput.getText().toString();
        // Checks run in order: empty phone, empty password, then length. Each one focuses the
        // field at fault and stops at the first failure.
        if (TextUtils.isEmpty(userID)) {
            XLTToast.makeText(this, R.string.login_error_empty_phone).show();
            phoneInput.requestFocus();
            return;
        }

        if (TextUtils.isEmpty(password)) {
            XLTToast.makeText(this, R.string.login_error_empty_password).show();
            passwordInput.requestFocus();
            return;
        }

        // Accepts 6 to 16 characters inclusive: 5 or 17 are rejected, 6 and 16 pass.
        if (password.length() < 6 || password.length() > 16) {
            XLTToast.makeText(this, R.string.login_error_invalid_password).show();
            passwordInput.requestFocus();
            return;
        }

        // The keyboard is hidden before the progress dialog appears, so it does not cover the
        // dialog.
        hideSoftInput(phoneInput);

        showLoading(R.string.login_logining);
        LoginManager.login(userID, password, 2002, new ResponseCallback() {
            @Override
            public void onResponse(Object reason, ApiError err) {
                // The untyped response is cast to RspLogin before it is handled.
                handleLoginResult((RspLogin) reason, err);
            }

            public void handleLoginResult(RspLogin rsp, ApiError err) {
                // Dismissed first so the dialog closes on success and on failure alike.
                dismissProgressDialog();
                if (err == null) {
                    Intent intent = new Intent();
                    // The returned intent carries no data; the caller learns only that login
                    // succeeded.
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                    return;
                }

                // An error without a message closes the dialog silently and leaves the form as
                // typed for another try.
                if (!TextUtils.isEmpty(err.getMessage())) {
                    XLTToast.makeText(LoginActivity.this, err.getMessage()).show();
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_eye:
                passwordVisible = !passwordVisible;

                if (passwordVisible) {
                    eyeIcon.setImageResource(R.mipmap.eye_open);
                    // TYPE_CLASS_TEXT alone shows characters; adding TYPE_TEXT_VARIATION_PASSWORD
                    // masks them. The selection is moved to the end after each switch so typing
                    // continues after the existing text.
                    passwordInput.setInputType(InputType.TYPE_CLASS_TEXT);
                    passwordInput.setSelection(passwordInput.getText().length());
                } else {
                    eyeIcon.setImageResource(R.mipmap.eye_close);
                    passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    passwordInput.setSelection(passwordInput.getText().length());
                }
                break;
            case R.id.layout_login:
                hideSoftInput(v);
                checkAndLogin();
                break;

            case R.id.tv_forget_password:
                hideSoftInput(v);
                break;


            default:
                break;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected int getTitleRes() {
        // Supplies the login_phone string id to the base class's title hook.
        return R.string.login_phone;
    }

    @Override
    protected void handleMenuItem(MenuItem item) {
        item.getItemId();
    }
}
