/*
 * Wraps Toast.makeText so that every overload ends in the CharSequence version, which builds the
 * toast on the application context. None of them show it; callers call show() on the result.
 */
package com.melnelio.dwjx.base.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toast helper: makeText(context, text or string id[, duration]).show().
 */
public class XLTToast {

    public static Toast makeText(Context context, CharSequence text) {
        return makeText(context, text, Toast.LENGTH_SHORT);
    }

    public static Toast makeText(Context context, CharSequence text, int duration) {
        // A null text becomes an empty toast, and any duration other than LENGTH_LONG, including a
        // custom millisecond value, becomes LENGTH_SHORT.
        return Toast.makeText(context.getApplicationContext(), text == null ? "" : text,
                duration == Toast.LENGTH_LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
    }

    public static Toast makeText(Context context, int resId) {
        return makeText(context, context.getString(resId), Toast.LENGTH_SHORT);
    }

    public static Toast makeText(Context context, int resId, int duration) {
        return makeText(context, context.getString(resId), duration);
    }
}
