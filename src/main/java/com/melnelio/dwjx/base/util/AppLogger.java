/*
 * Sends debug messages to Logcat under a single tag; String.valueOf turns a null message into
 * "null" instead of failing.
 */
package com.melnelio.dwjx.base.util;

import android.util.Log;

/**
 * Debug log of the app under one tag.
 */
public class AppLogger {

    private static final String TAG = "dwjx";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String msg, Throwable tr) {
        Log.d(TAG, String.valueOf(msg), tr);
    }
}
