/*
 * Runs the sign-in screen: a phone-and-password form, a tv_look button that sends a fixed
 * Authority, QQ and WeChat buttons, a NameHolder event whose text goes to LoginHelper.LoginEdu,
 * and links to register, reset the password and open local policy pages. Each route shows a
 * progress dialog and hands credentials or tokens to LoginManager or LoginHelper with a callback.
 * Success handlers call proceedIfLoggedIn, directly or through onThirdLoginSuccess; it either
 * posts a LoginEvent or opens NavigationMainActivity, then finishes. Results from RegisterActivity
 * and ModifyPasswordActivity return through onActivityResult, and social login results also arrive
 * as EventBus events handled on the main thread. The isEventPost extra, read once in onCreate,
 * decides both which controls are shown and where a successful login leads.
 */
package com.melnelio.dwjx.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.JsonObject;
import com.melnelio.dwjx.BaseCompatActivity;
import com.melnelio.dwjx.LsgApplication;
import com.melnelio.dwjx.R;
import com.melnelio.dwjx.base.XltApplication;
import com.melnelio.dwjx.base.server.ApiError;
import com.melnelio.dwjx.base.server.LoginManager;
import com.melnelio.dwjx.base.server.bean.Authority;
import com.melnelio.dwjx.base.server.bean.RspLogin;
import com.melnelio.dwjx.base.util.XLTToast;
import com.melnelio.dwjx.holder.AuthorityEvent;
import com.melnelio.dwjx.holder.LoginEvent;
import com.melnelio.dwjx.holder.NameHolder;
import com.melnelio.dwjx.ui.NavigationMainActivity;
import com.melnelio.dwjx.ui.WebViewActivity;
import com.melnelio.dwjx.wxapi.LoginHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginMainActivity extends BaseCompatActivity implements View.OnClickListener {

    /**
     * Values for the from extra given to startFrom; from is passed unchanged into the LoginEvent
     * posted by proceedIfLoggedIn. TYPE_LOGOUT also appears as a request code in onActivityResult,
     * where it finishes the activity.
     */
    public static final int TYPE_MAIN = 1;
    public static final int TYPE_LOGOUT = 2;
    /**
     * Request codes for startActivityForResult, grouped in onActivityResult; in this class only
     * REQUEST_REGISTER and REQUEST_RELOGIN are used to start screens.
     */
    private static final int REQUEST_LOGIN = 201;
    private static final int REQUEST_RELOGIN = 202;
    private static final int REQUEST_SETTINGS = 203;
    private static final int REQUEST_REGISTER = 204;
    private static final int REQUEST_VERIFY = 205;
    /**
     * These fields are filled by LoginMainActivity_ViewBinding, whose unbind sets each back to
     * null; the null checks on mPhone, mLayoutQQ and mLayoutWeChat in the callbacks skip UI work
     * once that has happened.
     */
    @BindView(R.id.et_password)
    EditText mPassword;
    @BindView(R.id.et_phone)
    EditText mPhone;
    @BindView(R.id.iv_eye)
    ImageView mEye;
    @BindView(R.id.login_qq)
    LinearLayout mLayoutQQ;
    @BindView(R.id.login_weixin)
    LinearLayout mLayoutWeChat;
    @BindView(R.id.layout_login)
    LinearLayout mLayoutPhone;
    @BindView(R.id.tv_look)
    TextView mLook;
    @BindView(R.id.tv_children_privacy)
    TextView mTvChildrenPrivacy;
    @BindView(R.id.tv_privacy)
    TextView mTvPrivacy;
    @BindView(R.id.tv_protocol)
    TextView mTvProtocol;
    @BindView(R.id.ll_back)
    LinearLayout mBack;
    private boolean passwordVisible = false;
    /**
     * True when the caller wants a LoginEvent posted instead of NavigationMainActivity being
     * opened; from is echoed back inside that event.
     */
    private boolean isEventPost;
    private int from;
    /**
     * Obtained once in onCreate and reused for QQ, WeChat and forwarding QQ SDK results; the
     * NameHolder handler fetches its own instance instead.
     */
    LoginHelper loginHelper;

    /**
     * Leaves out the from extra, so onCreate reads 0 for it.
     */
    public static void start(Context context, boolean isEventPost) {
        Intent intent = new Intent(context, LoginMainActivity.class);
        intent.putExtra("isEventPost", isEventPost);
        context.startActivity(intent);
    }

    public static void startFrom(Context context, boolean isEventPost, int type) {
        Intent intent = new Intent(context, LoginMainActivity.class);
        intent.putExtra("isEventPost", isEventPost);
        intent.putExtra("from", type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_main);
        // Both extras fall back when absent: isEventPost to false and from to 0.
        isEventPost = getIntent().getBooleanExtra("isEventPost", false);
        from = getIntent().getIntExtra("from", 0);
        loginHelper = LoginHelper.getInstance(this, 2);
        mPassword.setOnEditorActionListener(LoginEditorActionListener.create(this));
        mLayoutQQ.setOnClickListener(this);
        mLayoutWeChat.setOnClickListener(this);
        mLayoutPhone.setOnClickListener(this);
        mBack.setOnClickListener(this);
        mEye.setOnClickListener(this);
        mTvPrivacy.setOnClickListener(this);
        mTvProtocol.setOnClickListener(this);
        mTvChildrenPrivacy.setOnClickListener(this);
        findViewById(R.id.tv_forget_password).setOnClickListener(this);
        findViewById(R.id.layout_register).setOnClickListener(this);
        findViewById(R.id.layout_eye).setOnClickListener(this);
        mLook.setOnClickListener(this);
        // With isEventPost the user can go back, and tv_look is hidden and disabled so its
        // fixed-authority login cannot start; otherwise the back control is removed and tv_look
        // shown.
        if (isEventPost) {
            mBack.setVisibility(View.VISIBLE);
            mLook.setVisibility(View.INVISIBLE);
            mLook.setEnabled(false);
        } else {
            mBack.setVisibility(View.GONE);
            mLook.setVisibility(View.VISIBLE);
        }

        // Prefills the phone field with the saved username unless the current user is a visitor;
        // the password field stays empty.
        if (!LoginManager.getUserInfo2().isVisitor())
            mPhone.setText(LoginManager.getAuthority().username);
    }

    /**
     * The custom R.id.login action or actionId 0 (EditorInfo.IME_NULL, sent for the Enter key)
     * starts a phone login and consumes the event; any other action returns false so default
     * handling runs.
     */
    boolean onPasswordEditorAction(TextView view, int actionId, KeyEvent event) {
            if (actionId != R.id.login && actionId != 0) {
                return false;
            }
            doLogin(true);
            return true;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void loginQQ() {
        loginHelper.loginQQ(2, LoginJsonHandler.create(this));

    }

    /**
     * Closes the dialog first; success continues through onThirdLoginSuccess, and an error with an
     * empty message is dropped without a toast.
     */
    void onQQLoginResult(JsonObject result, ApiError error) {
            dismissProgressDialog();
            if (mPhone != null) {
                if (error == null) {
                    onThirdLoginSuccess();
                } else if (!TextUtils.isEmpty(error.getMessage())) {
                    XLTToast.makeText(this, error.getMessage()).show();
                }
            }
    }


    @Override
    public void onClick(View v) {
        // The keyboard is hidden for every click before dispatch, so the later hideSoftInput calls
        // in some cases repeat it.
        hideSoftInput(v);
        switch (v.getId()) {
            case R.id.ll_back:
                onNavigationBack();
                break;

            case R.id.tv_look:
                hideSoftInput(v);
                doLogin(false);
                break;
            case R.id.login_qq:
                // The QQ button stays disabled until something re-enables it, as onQQLoginTimeout
                // does; a task is posted to run 2000 ms later on a Handler of the current thread.
                showLoading("登录中...");
                mLayoutQQ.setEnabled(false);
                loginQQ();
                new Handler().postDelayed(LoginStartupTask.create(this), 2 * 1000);
                break;
            case R.id.login_weixin:
                showLoading("登录中...");
                mLayoutWeChat.setEnabled(false);
                loginHelper.loginWeChat();
                new Handler().postDelayed(LoginFollowUpTask.create(this), 2 * 1000);
                break;
            case R.id.layout_eye:
                // Flips the plain-text state; moving the selection to the end keeps the cursor
                // after the last character once the transformation method is swapped.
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
            case R.id.layout_login:
                hideSoftInput(v);
                doLogin(true);
                break;
            case R.id.layout_register:
                Intent intent = new Intent(this, RegisterActivity.class);
                // Visitors register with isVisitorRegister set to true; the outcome comes back
                // under REQUEST_REGISTER.
                if (LoginManager.getUserInfo2().isVisitor()) {
                    intent.putExtra("isVisitorRegister", true);
                }
                startActivityForResult(intent, REQUEST_REGISTER);
                break;
            case R.id.tv_forget_password:
                hideSoftInput(v);
                // TYPE_RELOGIN with an empty phone, so the field is not prefilled. Started for a
                // result, so its relogin=1 comes back to onActivityResult.
                startActivityForResult(new Intent(this, ModifyPasswordActivity.class)
                        .putExtra("type", ModifyPasswordActivity.TYPE_RELOGIN).putExtra("phone", ""), REQUEST_RELOGIN);
                break;
            case R.id.tv_protocol:
                // The three policy links open bundled asset pages in WebViewActivity with its
                // refresh flag false.
                WebViewActivity.startWithUrlAndRefresh(this, "file:///android_asset/protocol/server_protocol.html", false);
                break;
            case R.id.tv_privacy:
                WebViewActivity.startWithUrlAndRefresh(this, "file:///android_asset/protocol/privacy.html", false);
                break;
            case R.id.tv_children_privacy:
                WebViewActivity.startWithUrlAndRefresh(this, "file:///android_asset/protocol/children_privacy.html", false);
                break;
        }
    }

    /**
     * Restores the QQ button and closes the dialog; the null check covers a call after the views
     * are unbound.
     */
    void onQQLoginTimeout() {
                    if (mLayoutQQ != null) {
                        mLayoutQQ.setEnabled(true);
                    }
                    dismissProgressDialog();
    }

    void onWeChatLoginTimeout() {
                    if (mLayoutWeChat != null) {
                        mLayoutWeChat.setEnabled(true);
                    }
                    dismissProgressDialog();
    }

    @Override
    protected void onNavigationBack() {
        finish();
    }

    /**
     * Completes the login only while views are still bound and either LoginManager reports no
     * login is needed or the stored user info passes checkUserInfo; otherwise nothing happens and
     * the screen stays open. On success it posts LoginEvent(from, true) for isEventPost callers or
     * opens NavigationMainActivity, and finishes in both cases.
     */
    final void proceedIfLoggedIn() {
        if (mPhone != null && (!LoginManager.isNeedLogin() || LoginManager.getUserInfo2().checkUserInfo())) {
            if (isEventPost) {
                EventBus.getDefault().post(new LoginEvent(from, true));
            } else {
                startActivity(new Intent(this, NavigationMainActivity.class));
            }
            finish();
        }
    }

    /**
     * Used after a password reset returns relogin=1: logs in from LoginManager's saved data rather
     * than from the form fields.
     */
    private void reLogin() {
        showLoading(R.string.login_logining);
        LoginManager.loginSaved(false, 2002, LoginSuccessHandler.create(this));
    }

    /**
     * Moves on only when there is no error and a result body; the dialog is closed in every case,
     * after proceedIfLoggedIn may already have finished the activity.
     */
    void onReLoginResult(RspLogin result, ApiError error) {
            if (error == null && result != null) {
                proceedIfLoggedIn();
            }
            dismissProgressDialog();
    }

    /**
     * With isLogin true the form must pass, in order: non-empty phone, non-empty password, and
     * password length 6 to 16 inclusive, so 5 characters fail and 16 pass. The first failure
     * toasts, focuses that field and returns before any dialog appears. The password is not
     * trimmed, so spaces count toward its length. With isLogin false nothing is checked and a
     * fixed Authority is sent.
     */
    private void doLogin(boolean isLogin) {
        int messageId;
        String phone = mPhone.getText().toString();
        String password = mPassword.getText().toString();
        Authority authority = null;

        if (isLogin) {
            messageId = R.string.login_logining;
            if (TextUtils.isEmpty(phone)) {
                XLTToast.makeText(this, R.string.login_error_empty_phone).show();
                mPhone.requestFocus();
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
            authority = new Authority(phone, password);
        } else {
            messageId = R.string.main_processing;
            authority = new Authority("", "123456", 4, 0);
        }
        // Keyboard and dialog change only after validation, so a rejected form leaves both as they
        // were.
        hideSoftInput(mPhone);
        showLoading(messageId);
        LoginManager.login(authority, 2002, LoginResultHandler.create(this));
    }

    /**
     * Unlike onReLoginResult, success here does not require a non-null result.
     */
    void onPhoneLoginResult(RspLogin result, ApiError error) {
            dismissProgressDialog();
            if (error == null) {
                proceedIfLoggedIn();
            } else if (!TextUtils.isEmpty(error.getMessage())) {
                XLTToast.makeText(XltApplication.getContext(), error.getMessage()).show();
            }
    }

    // continues after a QQ or WeChat login
    public void onThirdLoginSuccess() {
        // When LoginManager requires binding, it calls loginWithMobile with two empty strings
        // instead of finishing; otherwise it goes straight to proceedIfLoggedIn.
        if (LoginManager.isBindRequired()) {
            LoginManager.loginWithMobile("", "", 2002, LoginResultCallback.create(this));
        } else {
            proceedIfLoggedIn();
        }
    }

    /**
     * Takes the activity as a parameter and toasts errors through LsgApplication's context; it
     * needs no view check of its own because proceedIfLoggedIn tests mPhone.
     */
    static void onLoginResult(LoginMainActivity activity, RspLogin result, ApiError error) {
                if (error == null) {
                    activity.proceedIfLoggedIn();
                } else {
                    XLTToast.makeText(LsgApplication.getContext(), error.getMessage(), 1).show();
                }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Login, settings, verify, register and relogin results act only on RESULT_OK; TYPE_LOGOUT
        // and the QQ codes act on any result.
        switch (requestCode) {
            case REQUEST_LOGIN:
            case REQUEST_SETTINGS:
                if (resultCode == RESULT_OK) {
                    proceedIfLoggedIn();
                }
                break;

            case TYPE_LOGOUT:
                finish();
                break;
            case REQUEST_VERIFY:
            case REQUEST_REGISTER:
            case REQUEST_RELOGIN:
                if (resultCode == RESULT_OK) {
                    // ModifyPasswordActivity in TYPE_RELOGIN mode returns relogin=1 after a reset,
                    // which triggers reLogin; without that flag the user is checked as already
                    // logged in.
                    if (data != null && data.getIntExtra("relogin", 0) == 1) {
                        reLogin();
                    } else {
                        proceedIfLoggedIn();
                    }
                }
                break;
            case 10102: // results for the QQ SDK
            case 11101:
                // Passes the result to the Tencent SDK together with the listener held by
                // loginHelper.
                com.tencent.tauth.Tencent.onActivityResultData(requestCode, resultCode, data, loginHelper.getListener());
                break;
            default:
                break;
        }
    }

    // QQ login result
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AuthorityEvent event) {
        // A null event only closes the dialog.
        if (event == null) {
            dismissProgressDialog();
            return;
        }

        // Only a successful event of type 1 becomes an Authority built from its openId, token,
        // expiry, nickname and avatar and sent to LoginManager; any other event toasts its message
        // when one is present.
        if (event.success && event.type == 1) {
            try {
                Authority authority = new Authority(1, 1, event.openId, event.accessToken, event.expiresIn,
                        event.nickName, event.avatarUrl);
                LoginManager.login(authority, 2002, LoginStatusCallback.create(this));
            } catch (Exception e) {
                e.printStackTrace();
                dismissProgressDialog();
                XLTToast.makeText(XltApplication.getContext(), event.message).show();
            }
        } else {
            if (event.message != null && !TextUtils.isEmpty(event.message)) {

                XLTToast.makeText(XltApplication.getContext(), event.message).show();
            }
        }
    }

    /**
     * Closes the dialog, then continues like onQQLoginResult, but tests mLayoutWeChat to know the
     * views are still bound.
     */
    static void onLoginStatus(LoginMainActivity activity, RspLogin result, ApiError error) {
                    activity.dismissProgressDialog();
                    if (activity.mLayoutWeChat != null) {
                        if (error == null) {
                            activity.onThirdLoginSuccess();
                        } else if (!TextUtils.isEmpty(error.getMessage())) {
                            XLTToast.makeText(XltApplication.getContext(), error.getMessage()).show();
                        }
                    }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NameHolder nameHolder) {
        if (nameHolder == null) {
            XLTToast.makeText(XltApplication.getContext(), "登录失败").show();
            return;
        }
        // A separate LoginHelper instance is fetched here rather than the field. A true return
        // from LoginEdu gets the same failure toast as a null holder, while its callback continues
        // through onThirdLoginSuccess or toasts a non-empty error.
        LoginHelper loginHelper = LoginHelper.getInstance(this, 3);
        boolean isError = loginHelper.LoginEdu(nameHolder.getText(), (result, error) -> {
            if (mLayoutWeChat != null) {
                if (error == null) {
                    onThirdLoginSuccess();
                } else if (!TextUtils.isEmpty(error.getMessage())) {
                    XLTToast.makeText(XltApplication.getContext(), error.getMessage()).show();
                }
            }
        });

        if (isError) {
            XLTToast.makeText(XltApplication.getContext(), "登录失败").show();
        }

    }
}
