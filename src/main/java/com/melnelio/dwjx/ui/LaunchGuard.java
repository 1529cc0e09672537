/*
 * Static launch checks. Each returns true when the caller may go on at once, and false when it has
 * started something that takes over the flow: a dialog, a saved-credential login, or a jump to the
 * login screen. One-time guides are tracked in Preference under the keys "splash" and "homead".
 */
package com.melnelio.dwjx.ui;

import android.support.v7.app.AppCompatActivity;

import com.melnelio.dwjx.base.server.ApiError;
import com.melnelio.dwjx.base.server.LoginManager;
import com.melnelio.dwjx.base.server.ResponseCallback;
import com.melnelio.dwjx.base.server.bean.RspLogin;
import com.melnelio.dwjx.base.util.Preference;
import com.melnelio.dwjx.server.bean.operation.HomeAdvertisement;
import com.melnelio.dwjx.ui.user.LoginMainActivity;
import com.melnelio.dwjx.util.CacheManager;
import com.melnelio.dwjx.util.UIHelper;
import com.melnelio.dwjx.widget.HomeAdvertisementDialog;
import com.melnelio.dwjx.widget.SplashDialog;

import java.util.LinkedList;

/**
 * 启动时 引导 登录 首页广告 检查
 */
public class LaunchGuard {

    /**
     * Returns true once the splash guide has been done. Otherwise it shows SplashDialog, marks the
     * guide done straight away so the next launch skips it, and returns false.
     */
    public static boolean checkSplashGuide(AppCompatActivity activity, int requestCode) {
        if (!Preference.getInstance().isNeedGuide("splash"))
            return true;

        UIHelper.showDialog(activity, SplashDialog.newInstance(), "SplashDialog");
        Preference.getInstance().setGuideDone("splash");
        return false;
    }

    /**
     * Has three outcomes. It returns true when no login is needed. It returns false and answers
     * later through callback after a saved-credential login. Or it returns false after opening
     * LoginMainActivity and finishing the activity, in which case callback is never called.
     */
    public static boolean checkLoginThenProceed(AppCompatActivity activity, int requestCode, final ResponseCallback<Boolean> callback) {
        if (!LoginManager.isNeedLogin())
            return true;

        if (!LoginManager.needRelogin()) {
            LoginManager.loginSaved(true, 2002, new ResponseCallback() {
                @Override
                public void onResponse(Object o, ApiError error) {
                    handleLoginResponse((RspLogin) o, error);
                }

                public void handleLoginResponse(RspLogin rspLogin, ApiError error) {
                    if (callback == null)
                        return;

                    // Success is judged by LoginManager's state after the login rather than by
                    // error. So a response with no error still reports false, with a null error,
                    // while login is still needed.
                    if (!LoginManager.isNeedLogin()) // 无需登录
                        callback.onResponse(true, null);
                    else
                        callback.onResponse(false, error);
                }
            });
        } else { // 重新 跳到 登录页面
            LoginMainActivity.start(activity, false);
            activity.finish();
        }

        return false;
    }

    public static boolean checkHomeAdvertisement(AppCompatActivity activity) {
        // On the first run the ad guide is only marked done and no ad is shown, so the ad can
        // appear from the next launch on.
        if (Preference.getInstance().isNeedGuide("homead")) {
            Preference.getInstance().setGuideDone("homead");
            return true;
        }


        final LinkedList<HomeAdvertisement> list = CacheManager.getInstance().getHomeAdvertisement();
        // No ad is shown when the cached list is null or empty, or its first entry is null or has
        // id 0.
        if (list == null || list.size() == 0 || list.get(0) == null || list.get(0).id == 0)
            return true;

        // The offline flag suppresses the ad once and is then cleared, so a later check can show
        // it.
        if (LoginManager.offline) {
            LoginManager.offline = false;
            return true;
        }

        if (activity.isFinishing())
            return true;

        // Allowing state loss lets the dialog be shown even after the activity has saved its
        // state.
        UIHelper.showDialogAllowingStateLoss(activity, HomeAdvertisementDialog.newInstance(),
                "HomeAdvertisementDialog");

        return false;
    }
}
