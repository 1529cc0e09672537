/*
 * Stand-in for the Tencent XG push SDK (com.tencent.android.tpush, not served on Maven Central):
 * there is no push service here, so no activity is ever started from a notification.
 */
package com.tencent.android.tpush;

import android.app.Activity;

public class XGPushManager {

    private XGPushManager() {
    }

    /** The tapped notification that started this activity; always null here. */
    public static XGPushClickedResult onActivityStarted(Activity activity) {
        return null;
    }
}
