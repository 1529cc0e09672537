/*
 * Keeps the last seen balance in a static field and shows a toast only when a new reading is
 * higher than it.
 */
package com.melnelio.dwjx.util;

import android.app.Activity;

import com.melnelio.dwjx.base.server.LoginManager;
import com.melnelio.dwjx.base.util.XLTToast;

import java.util.Locale;

/**
 * Tells the user when the cash balance has grown since it was last seen.
 */
public class ToastUtil {

    /**
     * -1 means no reading yet, so the first call only records the balance. For example, 10.00 then
     * 12.50 shows a toast with 12.50, while a later 12.50 or 8.00 shows nothing.
     */
    private static float lastCash = -1;

    /** Checks the balance held in the logged-in user's info. */
    public static void cashHint(Activity activity) {
        cashHint(activity, LoginManager.getUserInfo2().cash);
    }

    public static void cashHint(Activity activity, float cash) {
        if (lastCash >= 0 && cash > lastCash && activity != null && !activity.isFinishing()) {
            XLTToast.makeText(activity, String.format(Locale.CHINA, "余额已到账，当前余额 %.2f 元", cash)).show();
        }
        // Updated even when no toast was shown, including when the activity is finishing.
        lastCash = cash;
    }
}
