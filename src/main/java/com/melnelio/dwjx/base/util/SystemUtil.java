/*
 * Answers questions about the app and the device, mostly through the application context from
 * XltApplication: version data from the package manager, a per-install id, connectivity, whether
 * the app is in the foreground, and runtime permissions. Each query reads fresh state. Only the
 * device id persists: it is written on the first call and read back later.
 */
package com.melnelio.dwjx.base.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.melnelio.dwjx.base.XltApplication;
import com.melnelio.dwjx.base.server.bean.FirstIssueData;

import java.util.List;
import java.util.UUID;

/**
 * App version, device id, network state and permission helpers.
 */
public class SystemUtil {

    private static PackageInfo packageInfo() {
        Context context = XltApplication.getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // The lookup is for the app's own package; the catch turns the checked exception into
            // null, which the version getters map to 0 and "".
            return null;
        }
    }

    public static int getVersionCode() {
        PackageInfo info = packageInfo();
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName() {
        PackageInfo info = packageInfo();
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /** A random id made once per installation and kept in the app's preferences. */
    public static String getDeviceUUID(Context context) {
        SharedPreferences pref = context.getSharedPreferences("device_pref", Context.MODE_PRIVATE);
        // The null default marks the first call, so an id is made only when none is stored.
        String uuid = pref.getString("device_uuid", null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            // apply writes in the background, but the preferences object already holds the value,
            // so a second call in the same process returns the same id. Clearing app data removes
            // it, and a new id is made afterwards.
            pref.edit().putString("device_uuid", uuid).apply();
        }
        return uuid;
    }

    private static NetworkInfo activeNetwork() {
        // Same lookup as in NetWorkUtils, but through the application context, so callers need not
        // pass one.
        ConnectivityManager cm = (ConnectivityManager) XltApplication.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isNetworkConnected() {
        NetworkInfo info = activeNetwork();
        return info != null && info.isConnected();
    }

    public static boolean isWifiConnected() {
        NetworkInfo info = activeNetwork();
        // The type is checked only after isConnected, so a disconnected Wi-Fi network gives false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /** True when one of the app's processes is in the foreground. */
    public static boolean isRunningForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        // A null process list gives false.
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && process.processName.equals(context.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * The "first issue" badge of the app store channel this build was made for; this build has none.
     */
    public static FirstIssueData getFirstIssueData() {
        // Always null in this build, so callers must handle null.
        return null;
    }

    /**
     * True when the permission is granted; otherwise asks for it (when context is an activity) and
     * returns false.
     */
    public static boolean checkSelfPermission(Context context, String permission, int requestCode) {
        if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // Without an activity no request can be shown, and only false comes back; for an activity
        // the answer arrives later in its onRequestPermissionsResult with the same requestCode.
        if (context instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) context, new String[]{permission}, requestCode);
        }
        return false;
    }
}
