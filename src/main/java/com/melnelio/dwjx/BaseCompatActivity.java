/*
 * Base activity that sets orientation and screen adaptation before the window is created, binds
 * views with ButterKnife and inflates a shared toolbar whenever a layout is set, and adds itself
 * to the application's activity list and to EventBus for its whole life. Subclasses customise the
 * toolbar through the overridable resource getters and the handleMenuItem and onNavigationBack
 * hooks. checkAndRequestPermissions fills permissionResults, and onRequestPermissionsResult
 * updates it before calling onPermissionsResult. It also offers a lazily created progress dialog,
 * keyboard and toast helpers, and a login check. The finished flag, set by finish and onDestroy,
 * stops loading dialogs from appearing on a closing activity.
 */
package com.melnelio.dwjx;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.flyco.tablayout.SegmentTabLayout;
import com.gyf.barlibrary.ImmersionBar;
import com.melnelio.dwjx.base.XltApplication;
import com.melnelio.dwjx.base.server.LoginManager;
import com.melnelio.dwjx.base.util.XLTToast;
import com.melnelio.dwjx.holder.MessageHolder;
import com.melnelio.dwjx.ui.SocialActivity;
import com.melnelio.dwjx.ui.WelcomeActivity;
import com.melnelio.dwjx.ui.course.CourseDetailActivity;
import com.melnelio.dwjx.ui.course.DownloadActivity;
import com.melnelio.dwjx.ui.user.LoginMainActivity;
import com.melnelio.dwjx.util.ScreenUtils;
import com.melnelio.dwjx.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseCompatActivity extends AppCompatActivity {

    /**
     * Request code passed to ActivityCompat.requestPermissions; onRequestPermissionsResult handles
     * only results that carry this code.
     */
    public static final int PERMISSION_REQUEST_CODE = 7001;

    /**
     * Read from the launching intent in onCreate; true, the default, locks portrait, and false
     * locks landscape and hides the navigation bar.
     */
    public boolean isPortrait;

    protected SegmentTabLayout segmentTabLayout;

    protected View actionBarView;

    protected Toolbar toolbar;

    protected TextView titleTextView;

    /**
     * Grant state per permission name; this class only adds or overwrites entries, so each
     * request's results are merged with earlier ones.
     */
    public Map<String, Boolean> permissionResults = new HashMap<>();

    /**
     * Created on first use by getProgressDialog and cleared by dismissProgressDialog, so the next
     * loading call builds a fresh dialog.
     */
    private ProgressDialog progressDialog;

    private Unbinder unbinder;

    protected ImmersionBar immersionBar;

    /**
     * Set by finish and onDestroy; showLoading checks it so no dialog is shown once the activity
     * is closing.
     */
    protected boolean finished = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A missing extra yields the default true, so activities started without it open in
        // portrait.
        try {
            isPortrait = getIntent().getBooleanExtra("IS_PORTRAIT ", true);
        } catch (Exception ignored) {
        }
        // Runs before super.onCreate, so the requested orientation and screen adaptation are in
        // place before a subclass inflates its layout.
        applyOrientation();
        // The download and course detail screens only hide the navigation bar; every other
        // activity goes through AutoScreenAdapter instead.
        if (getClass().getName().equals(DownloadActivity.class.getName())
                || getClass().getName().equals(CourseDetailActivity.class.getName())) {
            ScreenUtils.hideNavigationBar(this);
        } else {
            ScreenUtils.AutoScreenAdapter(this, getApplication());
        }

        super.onCreate(savedInstanceState);

        // Paired with removeActivity in onDestroy.
        XltApplication.getInstance().addActivity(this);

        // WelcomeActivity is never registered; the isRegistered check matters because EventBus
        // throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this) && isNotWelcomeActivity()) {
            EventBus.getDefault().register(this);
        }
    }


    /**
     * SocialActivity keeps whatever orientation it has; all others are locked according to
     * isPortrait. onResume runs this again.
     */
    private void applyOrientation() {
        if (!getClass().getName().equals(SocialActivity.class.getName())) {
            if (isPortrait) {
                setPortrait();
            } else {
                setLandscape();
            }
        }
    }

    protected void setLandscape() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        ScreenUtils.hideNavigationBar(this);
    }

    protected void setPortrait() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * Called from setContentView only when useImmersionBar returns true; the instance is kept so
     * onDestroy can release it.
     */
    protected void setupImmersionBar() {
        immersionBar = ImmersionBar.with(this);
        immersionBar.fitsSystemWindows(true).statusBarDarkFont(true).keyboardEnable(true).statusBarColor(R.color.white).navigationBarEnable(true).init();
    }

    /**
     * Off by default; subclasses return true to get the white status bar with dark icons
     * configured in setupImmersionBar.
     */
    protected boolean useImmersionBar() {
        return false;
    }

    /**
     * Every layout set through this method gets ButterKnife binding and then the action bar; the
     * unbinder is released in onDestroy.
     */
    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
        unbinder = ButterKnife.bind(this);
        initActionBar();
        if (useImmersionBar()) {
            setupImmersionBar();
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    /**
     * Works only for layouts that contain a ViewStub with id vs_action_bar; without it the action
     * bar fields are not set.
     */
    protected void initActionBar() {
        final ViewStub viewStub = (ViewStub) findViewById(R.id.vs_action_bar);
        if (viewStub != null) {
            viewStub.setLayoutResource(getActionBarLayoutRes());
            actionBarView = viewStub.inflate();
            initActionBarViews(actionBarView);
        }
    }


    /**
     * Each part is optional: a title, navigation icon or menu resource of 0 or less leaves that
     * part unset, and toolbar setup is skipped when the inflated bar has no toolbar view.
     */
    protected void initActionBarViews(View actionBarView) {
        if (actionBarView != null) {

            final int titleResId = getTitleRes();
            if (titleResId > 0) {
                /*set title*/
                titleTextView = (TextView) actionBarView.findViewById(R.id.tv_toolbar_title);
                titleTextView.setText(titleResId);
            }

            /*segment tab*/
            segmentTabLayout = (SegmentTabLayout) actionBarView.findViewById(R.id.segment_tab_layout);

            toolbar = (Toolbar) actionBarView.findViewById(R.id.toolbar);
            if (toolbar != null) {
                final int navigationIconRes = getNavigationIconRes();
                if (navigationIconRes > 0) {
                    toolbar.setNavigationIcon(navigationIconRes);
                    // The back arrow delegates to onNavigationBack, which finishes the activity by
                    // default.
                    toolbar.setNavigationOnClickListener(v -> onNavigationBack());
                }

                final int menuRes = getMenuRes();
                if (menuRes > 0) {
                    toolbar.inflateMenu(menuRes);
                    // Every click is reported as consumed after handleMenuItem runs.
                    toolbar.setOnMenuItemClickListener(item -> {
                        handleMenuItem(item);
                        return true;
                    });
                }
            }
        }
    }

    protected int getActionBarLayoutRes() {
        return R.layout.global_app_bar;
    }

    protected int getTitleRes() {
        return R.string.app_name;
    }

    /**
     * 0 means no menu is inflated.
     */
    protected int getMenuRes() {
        return 0;
    }

    protected void handleMenuItem(MenuItem item) {
    }

    protected void onNavigationBack() {
        finish();
    }

    protected int getNavigationIconRes() {
        return R.mipmap.toolbar_gray_back;
    }


    /**
     * The welcome screen is skipped; every other activity reapplies its orientation each time it
     * returns to the foreground, then calls ToastUtil.cashHint.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(isNotWelcomeActivity()) {
            applyOrientation();
            ToastUtil.cashHint(this);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    protected void onDestroy() {

        // Set first so any showLoading call made during teardown does nothing.
        finished = true;

        XltApplication.getInstance().removeActivity(this);

        if (unbinder != null) {
            unbinder.unbind();
        }

        // Unregisters only if registered, which also covers WelcomeActivity, which never
        // registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        if (immersionBar != null) {
            immersionBar.destroy();
        }

        super.onDestroy();
    }

    @Override
    public void finish() {
        // Marked before super.finish so loading dialogs are refused from this point on, before
        // onDestroy runs.
        finished = true;

        super.finish();
    }

    public boolean isFinished() {
        return finished;
    }

    /**
     * The dialog starts non-cancelable; showLoading then overrides that with its own cancelable
     * argument on each call.
     */
    private ProgressDialog getProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(false);
        }
        return progressDialog;
    }


    public void showLoading(int ResId) {
        showLoading(ResId, false);
    }

    public void showLoading(String msg) {
        showLoading(msg, false);
    }

    /**
     * Does nothing once finished is set. Each call reuses the same dialog and replaces its
     * message.
     */
    public void showLoading(int ResId, boolean cancelable) {
        if (!isFinished()) {
            getProgressDialog().setCancelable(cancelable);
            getProgressDialog().setMessage(getText(ResId));
            getProgressDialog().show();
        }
    }


    public void showLoading(String msg, boolean cancelable) {
        if (!isFinished()) {
            getProgressDialog().setCancelable(cancelable);
            getProgressDialog().setMessage(msg);
            getProgressDialog().show();
        }
    }

    //隐藏加载对话框
    public void dismissProgressDialog() {
        // Drops the reference after dismissing, so the next showLoading creates a new dialog; a
        // dialog that was not showing is dropped without a dismiss call.
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog.setProgress(0);
            }
            progressDialog = null;
        }
    }

    /**
     * 延迟显示软键盘
     */
    protected void showSoftInputDelayed(final EditText editText) {
        // Each call creates its own Timer, which fires once after 100 ms on the timer's background
        // thread rather than the main thread.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                InputMethodManager inputManager =
                        (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(editText, 0);
            }
        }, 100);
    }

    /**
     * 隐藏软键盘
     */
    public void hideSoftInput(View editText) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Asks to hide only when the input method is active; the view's window token picks the
        // window whose keyboard is closed.
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    public void showLongToast(String msg) {
        // Uses the application context, not this activity, as the toast's context.
        XLTToast.makeText(XltApplication.getContext(), msg, Toast.LENGTH_LONG).show();

    }

    public void showShortToast(String msg) {
        XLTToast.makeText(XltApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    protected void setToolbarTitle(String titleText) {
        // Ignored when the text is null or when no title view was found, which happens without an
        // action bar or with a title resource of 0 or less.
        if (titleText != null && titleTextView != null) {
            titleTextView.setText(titleText);
        }
    }

    /**
     * A uid of 0 means not logged in; any other value, negative ones included, counts as logged
     * in.
     */
    protected boolean isLoggedIn() {
        final long xltId = LoginManager.getUserInfo2().getUid();
        return xltId != 0;
    }

    /**
     * Returns true when logged in; otherwise opens the login screen and returns false, so callers
     * should stop what they were doing.
     */
    public boolean requireLogin() {
        if (!isLoggedIn()) {
            LoginMainActivity.start(this, true);
            return false;
        }
        return true;
    }

    /**
     * Below Android M this returns true at once and leaves permissionResults untouched. Otherwise
     * every permission is recorded and only the missing ones are requested; false means the answer
     * arrives later through onPermissionsResult. Example: asking for A and B with only A granted
     * stores A=true and B=false, requests B alone and returns false.
     */
    public boolean checkAndRequestPermissions(@NonNull String... permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            final List<String> failedPermissions = new ArrayList<>();
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
                    permissionResults.put(permission, true);
                } else {
                    permissionResults.put(permission, false);
                    failedPermissions.add(permission);
                }
            }

            if (failedPermissions.size() > 0) {
                ActivityCompat.requestPermissions(this, failedPermissions.toArray(new String[failedPermissions.size()]), PERMISSION_REQUEST_CODE);
                return false;
            }
        }

        return true;

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:

                // Only grants are written, so a denial keeps the false stored earlier; the length
                // check guards against a permissions array shorter than grantResults.
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED && permissions.length > i) {
                        permissionResults.put(permissions[i], true);
                    }
                }

                // Passes the whole accumulated map, including permissions that were already
                // granted before this request.
                onPermissionsResult(permissionResults);
                break;
        }

    }


    /**
     * Hook for subclasses; empty by default.
     */
    protected void onPermissionsResult(Map<String, Boolean> results) {

    }


    /**
     * Delivered on the main thread for each MessageHolder event; only activities whose class
     * matches the top entry of the activity stack call ToastUtil.cashHint.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void silverIconChangeEvent(MessageHolder holder) {
        final Stack<Activity> activities = LsgApplication.getInstance().getActivityStack();
        if (!activities.isEmpty()) {
            if (getClass().getName().equals(activities.get(activities.size() - 1).getClass().getName())) {
                ToastUtil.cashHint(this);
            }
        }
    }


    /**
     * Compares exact class names, so a subclass of WelcomeActivity is not treated as the welcome
     * screen.
     */
    private boolean isNotWelcomeActivity() {
        return !getClass().getName().equals(WelcomeActivity.class.getName());
    }


}
