/*
 * Stand-in for Tencent MTA statistics (com.tencent.stat, not served on Maven Central):
 * nothing is sent anywhere; events are only written to the log when debug is on.
 */
package com.tencent.stat;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import java.util.Properties;

public class StatService {

    private static final String TAG = "StatService";

    private StatService() {
    }

    /**
     * Does nothing here; MTA tracks each activity's pages from this.
     */
    public static void registerActivityLifecycleCallbacks(Application application) {
    }

    public static void trackCustomKVEvent(Context context, String eventId, Properties properties) {
        if (StatConfig.isDebugEnable()) {
            Log.d(TAG, eventId + " " + properties);
        }
    }
}
