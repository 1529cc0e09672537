/*
 * Reads the channel name once and caches it in a static field, so later calls return the cached
 * value without asking the package manager again.
 */
package com.melnelio.dwjx.base.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.melnelio.dwjx.base.XltApplication;

/**
 * The distribution channel, from the manifest meta-data "CHANNEL" ("official" when absent).
 */
public class ChannelUtil {

    private static String channel;

    public static String getChannel() {
        if (channel == null) {
            // Set before the lookup, so a missing package, missing meta-data or missing key all
            // leave "official".
            channel = "official";
            Context context = XltApplication.getContext();
            try {
                ApplicationInfo info = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                if (info.metaData != null && info.metaData.get("CHANNEL") != null) {
                    // String.valueOf also handles non-text values, since a numeric manifest value
                    // is stored as a number rather than a String.
                    channel = String.valueOf(info.metaData.get("CHANNEL"));
                }
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        return channel;
    }
}
