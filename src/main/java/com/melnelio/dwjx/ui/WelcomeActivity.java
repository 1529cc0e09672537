/*
 * Launch screen that decides where the app goes. onCreate either forwards a push-opened launch to
 * the activity below it on the stack, or takes the normal path: privacy consent through
 * PrivacyDialogFragment, then LaunchGuard.checkLoginThenProceed, then NavigationMainActivity. An
 * asynchronous login result returns through loginCallback, which opens the main screen. The paused
 * and privacyAgreed flags let onResume rerun the login check when the screen comes back to the
 * foreground.
 */
package com.melnelio.dwjx.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tencent.android.tpush.XGPushManager;
import com.melnelio.dwjx.BaseCompatActivity;
import com.melnelio.dwjx.LsgApplication;
import com.melnelio.dwjx.R;
import com.melnelio.dwjx.base.XltApplication;
import com.melnelio.dwjx.base.server.ApiError;
import com.melnelio.dwjx.base.server.LoginManager;
import com.melnelio.dwjx.base.server.ResponseCallback;
import com.melnelio.dwjx.base.util.Preference;
import com.melnelio.dwjx.holder.UserInfoEvent;
import com.melnelio.dwjx.ui.main.WelcomePlayFragment;
import com.melnelio.dwjx.ui.user.LoginMainActivity;
import com.melnelio.dwjx.util.MTAUtils;
import com.melnelio.dwjx.util.UIHelper;

import org.greenrobot.eventbus.EventBus;

import java.util.Stack;

public class WelcomeActivity extends BaseCompatActivity implements View.OnClickListener {

    /**
     * Request code passed to checkLoginThenProceed. onActivityResult handles it the same way as
     * REQUEST_CODE_LOGIN_CHECK.
     */
    private static final int REQUEST_CODE_START = 105;

    private static final int REQUEST_CODE_RETRY = 106;

    private static final int REQUEST_CODE_LOGIN_CHECK = 107;

    WelcomePlayFragment playFragment;

    /**
     * paused is set in onPause and cleared in onResume and onActivityResult. guideDismissed is set
     * by the guide's more button and stops resumeLaunch. loginChecked is set in onLoginChecked.
     */
    boolean adShown = false, loginChecked = false,
            paused = false, guideDismissed = false;

    boolean hasShownGuide;

    /**
     * Read once from Preference in onCreate. The agree button saves consent to Preference but does
     * not update this field, so in this instance onResume skips resumeLaunch after consent is
     * given there.
     */
    private boolean privacyAgreed;

    private long launchTime;

    /**
     * Created together with the activity and shared by every login check here, so each
     * asynchronous login result, success or error, leads to openNavigationMain.
     */
    private ResponseCallback<Boolean> loginCallback = WelcomeLoginCallback.create(this);

    /**
     * Logs in with the stored authority. A success posts LoginEvent(true) through the shared
     * callback; an error posts nothing.
     */
    public static void loginWithSavedAuthority() {
        LoginManager.login(LoginManager.getAuthority(), 2002, LoginResponseCallback.getInstance());
    }

    /**
     * An error only skips the UserInfoEvent; the main screen is opened either way.
     */
    static void onLoginChecked(WelcomeActivity activity, Boolean result, ApiError error) {
        if (error == null)
            EventBus.getDefault().post(new UserInfoEvent(null));

        activity.loginChecked = true;
        activity.openNavigationMain();
    }

    /**
     * 处理 推送 启动
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_welcome);

        if ((XGPushManager.onActivityStarted(this) != null || LsgApplication.debugMode)) { // 有自定义推送消息
            MTAUtils.trackPushEvent(this, LsgApplication.launchCount);
            // Clearing debugMode makes a debug launch take the push path only once.
            LsgApplication.debugMode = false;
            Stack<Activity> stack = LsgApplication.getInstance().getActivityStack();
            int size = stack.size();
            // With only this activity on the stack there is nothing to return to, so the normal
            // launch runs.
            if (size <= 1) {
                privacyAgreed = Preference.getInstance().getPrivacyStatus();
                this.showPrivacyOrContinue();
                return;
            }

            // Takes the entry just below the top of the stack. Example: with the stack [Main,
            // Welcome], size is 2, get(0) is Main, its class is started again and this screen
            // finishes.
            Activity activity = stack.get(size - 2);

            Intent intent = new Intent(this, activity.getClass());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            startActivity(intent);
            finish();
            return;
        }


        // 非新推送消息
        privacyAgreed = Preference.getInstance().getPrivacyStatus();
        this.startLaunch();
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume after onCreate has paused false, so the check started in onCreate is
        // not run twice. Only a resume after a real pause, with consent read at creation, reruns
        // it.
        if (paused && privacyAgreed)
            this.resumeLaunch();

        paused = false;
    }

    private void startLaunch() {
        this.showPrivacyOrContinue();
    }

    /**
     * Without consent, the dialog is shown and the flow waits. Accepting it continues through
     * PrivacyContinueCallback to continueLaunch.
     */
    private void showPrivacyOrContinue() {
        if (!privacyAgreed) {
            PrivacyDialogFragment fragment = PrivacyDialogFragment.newInstance();
            fragment.setListener(PrivacyContinueCallback.create(this));
            UIHelper.showDialogAllowingStateLoss(this, fragment, "renew_dialog");
            return;
        }

        this.continueLaunch();

    }

    /**
     * Package-visible so PrivacyContinueCallback can resume the launch from outside this class.
     */
    final void continueLaunch() {
        this.checkSplashThenEnter();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }


    private void clearPendingState() {
    }

    /**
     * 检测 是否登录
     */
    private void checkSplashThenEnter() {
        // A true result means no login is needed, so the main screen opens here. Otherwise
        // loginCallback or the jump to LoginMainActivity carries the flow on.
        if (LaunchGuard.checkLoginThenProceed(this, REQUEST_CODE_START, loginCallback))
           this.openNavigationMain();
    }


    /**
     * 检测 怎样去登录
     */
    private void resumeLaunch() {
        // Once the guide button has run the check, resuming the screen does not start a second
        // one.
        if (guideDismissed)
            return;

        this.checkSplashThenEnter();
    }

    /**
     * 进入 主页面
     */
    final void openNavigationMain() {
        // Finishing removes this screen from the back stack, so pressing back on the main screen
        // does not return here.
        startActivity(new Intent(this, NavigationMainActivity.class));
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_advertisement:
                this.checkSplashThenEnter();
                break;
            case R.id.play_bt_more:
                // Set before the check so that a later onResume does not repeat it. The splash
                // guide is also marked done, as LaunchGuard.checkSplashGuide does.
                guideDismissed = true;
                Preference.getInstance().setGuideDone("splash");
                this.checkSplashThenEnter();
                break;
            case R.id.splash_in:
                this.showPrivacyOrContinue();
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result below already runs the launch check, so the following onResume skips it.
        paused = false;
        switch (requestCode) {
            case REQUEST_CODE_START:
            case REQUEST_CODE_LOGIN_CHECK:
                // For codes 105 and 107, any result other than RESULT_OK sends the user to the
                // login screen and finishes this one. RESULT_OK reruns the check.
                if (resultCode != RESULT_OK) {
                    startActivity(new Intent(this, LoginMainActivity.class));
                    finish();
                    break;
                }

                this.checkSplashThenEnter();
                break;
            case REQUEST_CODE_RETRY:
                this.checkSplashThenEnter();
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Makes later getIntent calls return this newest intent instead of the one that created
        // the activity.
        setIntent(intent);
    }

    /**
     * Back presses are ignored while this screen is showing.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Closes every activity and opens LoginMainActivity as a fresh task. FLAG_ACTIVITY_NEW_TASK is
     * needed because the start comes from the application context, not an activity.
     */
    public static void restartAtLogin() {
        Intent intent = new Intent(XltApplication.getContext(), LoginMainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        XltApplication.getInstance().finishAllActivities();
        XltApplication.getContext().startActivity(intent);
    }
}
