/*
 * Static helpers over Android resources and windows. They cover pixel sizes of the display and
 * system bars looked up by framework resource name, a density rewrite that makes layouts scale
 * with the screen, and window flags for immersive navigation, forced landscape and a transparent
 * status bar. None keeps state; each reads or changes only the context or activity passed in.
 */
package com.melnelio.dwjx.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Screen size, system bars and orientation helpers.
 */
public class ScreenUtils {

    /** Width in dp that the layouts are designed for. */
    private static final float DESIGN_WIDTH_DP = 360f;

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Looks up a framework dimension by name; getIdentifier returns 0 for an unknown name, and the
     * helper then returns 0 instead of throwing.
     */
    private static int androidDimen(Context context, String name) {
        Resources res = context.getResources();
        int id = res.getIdentifier(name, "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    public static int getStatusHeight(Context context) {
        return androidDimen(context, "status_bar_height");
    }

    public static int getNavigationBarHeight(Context context) {
        return androidDimen(context, "navigation_bar_height");
    }

    /**
     * Reads the framework flag config_showNavigationBar; the result is false when the resource
     * does not exist.
     */
    public static boolean checkDeviceHasNavigationBar(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && res.getBoolean(id);
    }

    /**
     * Scales the density of the activity (and the application) so that the screen width is
     * DESIGN_WIDTH_DP dp wide.
     */
    public static void AutoScreenAdapter(Activity activity, Application application) {
        DisplayMetrics appMetrics = application.getResources().getDisplayMetrics();
        // On a 1080-pixel-wide portrait screen this gives 1080 / 360 = 3.0, so 360 dp spans the
        // full width.
        float targetDensity = appMetrics.widthPixels / DESIGN_WIDTH_DP;
        // In landscape the shorter side, the height, is used, so the same 360 dp fits across the
        // short edge.
        if (appMetrics.widthPixels > appMetrics.heightPixels) {
            targetDensity = appMetrics.heightPixels / DESIGN_WIDTH_DP;
        }
        // The ratio preserves the user's font size setting: with density 2.75 and scaledDensity
        // 3.025 it is 1.1, so the new scaledDensity becomes 3.0 × 1.1 = 3.3.
        float fontScale = appMetrics.scaledDensity / appMetrics.density;
        // Density 3.0 gives 480 dpi, relative to Android's 160 dpi baseline.
        int targetDpi = (int) (160 * targetDensity);
        // Both the application metrics and the activity metrics are changed in place, because
        // resources reached through either object read their own DisplayMetrics.
        for (DisplayMetrics metrics : new DisplayMetrics[]{appMetrics, activity.getResources().getDisplayMetrics()}) {
            metrics.density = targetDensity;
            metrics.scaledDensity = targetDensity * fontScale;
            metrics.densityDpi = targetDpi;
        }
    }

    public static void hideNavigationBar(Activity activity) {
        if (activity == null) {
            return;
        }
        View decorView = activity.getWindow().getDecorView();
        // Sticky immersive mode lets the bar reappear briefly on a swipe and then hide again; the
        // layout flags lay the content out as if the bar were hidden, so it does not jump.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    public static void setOrientationLandscape(Activity activity) {
        // Requests landscape only when the activity is not already landscape, so no needless
        // orientation request is made.
        if (activity != null && activity.getResources().getConfiguration().orientation
                != Configuration.ORIENTATION_LANDSCAPE) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    /** Draws the content under a transparent status bar. */
    public static void setFullScreenAndTransparentStatusBar(Activity activity) {
        Window window = activity.getWindow();
        // From Lollipop on, the window draws the bar background itself and that background is made
        // transparent; on older versions only the translucent flag is available.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
