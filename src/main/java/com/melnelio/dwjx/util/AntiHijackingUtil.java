/*
 * Checks on a background thread whether the app in the foreground is this app or one listed in
 * safePackages, and reports the boolean to a callback. The list is static and shared: it starts
 * with the launcher and input-method packages, grows through configSafePackages, and each check
 * also adds installed system apps. The foreground package comes from usage stats on API 21 and
 * above or the running task list below it, and when no name is found the running foreground
 * process list decides instead.
 */
package com.melnelio.dwjx.util;

import android.app.ActivityManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;

import com.jaredrummler.android.processes.AndroidProcesses;
import com.jaredrummler.android.processes.models.AndroidAppProcess;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AntiHijackingUtil {

    /**
     * Single-thread executor, so checks run one at a time in submission order and every callback
     * runs on that worker thread, not the UI thread.
     */
    public static ExecutorService cachedThreadPool;
    private static PackageManager packageManager;
    /**
     * Only grows: entries are never removed, and configSafePackages appends without checking for
     * duplicates.
     */
    private static List<String> safePackages = new ArrayList<>();
    //输入法常用包名
    private static List<String> inputMethodPackages = new ArrayList<>();

    static {
        //搜狗输入法
        inputMethodPackages.add("com.sohu.inputmethod.sogou");
        //百度输入法
        inputMethodPackages.add("com.baidu.input");
        //默认输入法
        inputMethodPackages.add("com.android.inputmethod.pinyin");
        //android原生输入法
        inputMethodPackages.add("com.android.inputmethod.latin");
        //桌面
        safePackages.add("com.android.launcher3");
        //加入输入法白名单
        safePackages.addAll(inputMethodPackages);
        cachedThreadPool = Executors.newSingleThreadExecutor();
    }

    public static void configSafePackages(List<String> safePkgs) {
        safePackages.addAll(safePkgs);
    }

    public static void checkActivity(final Context context, final CheckHijackCallback hijackCallback) {
        cachedThreadPool.execute(() -> {
            boolean isSafety = true;
            packageManager = context.getPackageManager();
            // GET_UNINSTALLED_PACKAGES also lists apps removed with their data kept.
            List<ApplicationInfo> appList = packageManager.getInstalledApplications(PackageManager.GET_UNINSTALLED_PACKAGES);
            Collections.sort(appList, new ApplicationInfo.DisplayNameComparator(packageManager));
            for (ApplicationInfo appInfo : appList) {
                // The contains test adds each system package once; later checks rescan but add
                // nothing new.
                if ((appInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0 && !safePackages.contains(appInfo.packageName)) {
                    //系统应用加入安全活动名单
                    safePackages.add(appInfo.packageName);
                }
            }
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            String pkgName = "";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                pkgName = getCurrentPkgName(context);
            } else {
                if (am != null) {
                    pkgName = am.getRunningTasks(1).get(0).topActivity.getPackageName();
                }
            }
            // isSafety ends true when pkgName is this app's own package or equals any safePackages
            // entry; the loop ORs each match in, so list order does not matter.
            if (!TextUtils.isEmpty(pkgName)) {
                //初始安全判定
                isSafety = pkgName.equals(context.getPackageName());
                //比对安全名单
                for (String safePackage : safePackages) {
                    //安全活动名单
                    isSafety = (safePackage.equals(pkgName) || isSafety);
                }
            } else {
                //取不到前台包名时，改用前台进程列表判断
                List<AndroidAppProcess> processes = AndroidProcesses.getRunningForegroundApps(context);
                // With no foreground processes, isSafety stays at its initial true.
                if (processes.size() > 0) {
                    boolean onlyInputMethod = false;
                    AndroidAppProcess appProcess = processes.get(0);
                    //兼容输入法
                    if (inputMethodPackages.contains(appProcess.getPackageName())) {
                        if (processes.size() > 1) {
                            appProcess = processes.get(1);
                        } else {
                            onlyInputMethod = true;
                        }
                    }
                    // Example: processes [com.sohu.inputmethod.sogou, com.other] leads to
                    // com.other, which differs from this package, so isSafety becomes false.
                    if (!appProcess.getPackageName().equals(context.getPackageName())) {
                        isSafety = onlyInputMethod;
                    }
                }
            }
            // Runs on the executor thread, so UI work in the callback must be posted to the main
            // thread.
            hijackCallback.checkHijackCallback(isSafety);
        });
    }

    /**
     * api21(Lollipop) 开始,使用UsageStatsManager方法获取当前包名
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public static String getCurrentPkgName(Context context) {
        // Stays null when the query returns null or an empty list; the caller's TextUtils.isEmpty
        // treats that like "".
        String currentPkgName = null;
        long REFRESH_DUR = System.currentTimeMillis();
        UsageStatsManager anaMANAGER = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        if (anaMANAGER == null) {
            return "";
        }
        // Looks only at the last 2000 ms and keeps the entry with the latest getLastTimeUsed; on a
        // tie the earlier entry wins. Without usage-access permission the query returns no stats.
        List<UsageStats> stats = anaMANAGER.queryUsageStats(UsageStatsManager.INTERVAL_BEST, REFRESH_DUR - 2000, REFRESH_DUR);
        if (stats != null && !stats.isEmpty()) {
            UsageStats topPkg = null;
            for (UsageStats s : stats) {
                if (topPkg == null || topPkg.getLastTimeUsed() < s.getLastTimeUsed()) {
                    topPkg = s;
                }
            }
            currentPkgName = topPkg == null ? "" : topPkg.getPackageName();
        }
        return currentPkgName;
    }

    public interface CheckHijackCallback {

        /**
         * Receives the isSafety value computed by checkActivity.
         */
        void checkHijackCallback(boolean isLegal);
    }


}
