/*
 * Sets up app-wide services once per process: the app type, the JSON/HTTP provider, image loading
 * and cropping, the file downloader, login callbacks, statistics and activity tracking, and
 * finally preloading of dialog animations. An activity lifecycle callback records the last paused
 * activity and sets public static flags when that same activity resumes; other classes read these
 * flags.
 */
package com.melnelio.dwjx;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.multidex.MultiDex;

import com.bilibili.boxing.BoxingCrop;
import com.bilibili.boxing.BoxingMediaLoader;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.connection.FileDownloadUrlConnection;
import com.liulishuo.filedownloader.services.DownloadMgrInitialParams;
import com.tencent.stat.StatConfig;
import com.tencent.stat.StatService;
import com.melnelio.dwjx.base.XltApplication;
import com.melnelio.dwjx.base.okhttp.GsonProvider;
import com.melnelio.dwjx.base.server.LoginManager;
import com.melnelio.dwjx.image.GlideImageLoader;
import com.melnelio.dwjx.image.UCropCropper;
import com.melnelio.dwjx.ui.WelcomeActivity;
import com.melnelio.dwjx.util.CacheManager;
import com.melnelio.dwjx.widget.dialog.LottieDialog;

public class LsgApplication extends XltApplication {

    // set once an activity is resumed right after it was the last one paused
    public static boolean sameActivityResumed = false;
    /**
     * Set under the same condition as sameActivityResumed but kept separate. This class only ever
     * sets both flags to true, so any clearing happens where they are read.
     */
    public static boolean sameActivityResumedOnce = false;
    public static boolean debugMode = false;
    // set when the home screen must reload its data; MainActivity reads and clears it
    public static boolean needRefresh = false;
    public static int launchCount = 0;
    public Activity lastPausedActivity;

    @Override
    public void onCreate() {
        super.onCreate();

        // Assigned after super.onCreate, so the base class's onCreate runs before appType takes
        // this value.
        appType = 2002;

        // The provider is set up before anything else uses it; BaseWebViewFragment.syncCookies
        // later copies cookies out of it.
        GsonProvider.getInstance().init(GsonProvider.DEFAULT_CONFIG);
        BoxingMediaLoader.getInstance().init(new GlideImageLoader());
        BoxingCrop.getInstance().init(new UCropCropper());

        // Downloads open their connections through FileDownloadUrlConnection.
        FileDownloader.init(this, new DownloadMgrInitialParams.InitCustomMaker()
                .connectionCreator(new FileDownloadUrlConnection.Creator()));

        LoginManager.setLoginListener(new LoginManager.LoginListener() {

            @Override
            public void onLoginSuccess() {
                // Every successful login resets CacheManager; a logout sends the user back to
                // login through WelcomeActivity.
                CacheManager.getInstance().reset();
            }

            @Override
            public void onLogout() {
                WelcomeActivity.restartAtLogin();
            }
        });

        StatConfig.setDebugEnable(false);
        StatService.registerActivityLifecycleCallbacks(this);
        registerActivityCallbacks();
        preloadAnimations();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed before onCreate runs, so classes in secondary dex files can load from onCreate
        // onward.
        MultiDex.install(this);
    }

    private void preloadAnimations() {
        // These animation paths are handed to LottieDialog once at startup, ahead of any dialog
        // that shows them.
        LottieDialog.preLoadAnimate(
                this,
                "lottie/integral_not_speak.json",
                "lottie/download_robot.json",
                "lottie/praise.json",
                "lottie/bottle.json",
                "lottie/rotate.json");
    }

    public void registerActivityCallbacks() {
        // On devices below ICE_CREAM_SANDWICH no callback is registered, so both flags stay false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

                }

                @Override
                public void onActivityStarted(Activity activity) {

                }

                @Override
                public void onActivityStopped(Activity activity) {

                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

                }

                @Override
                public void onActivityResumed(Activity activity) {
                    // Each flag becomes true only when the resumed activity is the one paused
                    // last, and then stays true. Example: pausing A then resuming A sets both
                    // flags; pausing A then resuming B leaves them as they were.
                    if (!sameActivityResumed) {
                        sameActivityResumed = lastPausedActivity != null && lastPausedActivity == activity;
                    }
                    if (!sameActivityResumedOnce) {
                        sameActivityResumedOnce = lastPausedActivity != null && lastPausedActivity == activity;
                    }
                }

                @Override
                public void onActivityPaused(Activity activity) {
                    // Keeps the most recently paused activity, which onActivityResumed compares by
                    // reference.
                    lastPausedActivity = activity;
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                }
            });
        }
    }
}
