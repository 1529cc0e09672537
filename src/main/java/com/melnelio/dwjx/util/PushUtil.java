/*
 * Keeps the last account and alias passed to MiPushClient in static fields, so the matching unset
 * calls can be made later without the caller supplying them again.
 */
package com.melnelio.dwjx.util;

import android.content.Context;
import android.text.TextUtils;

import com.xiaomi.mipush.sdk.MiPushClient;

/**
 * Binds the device to the user in the push service and unbinds it on logout.
 */
public class PushUtil {

    private static String account;
    private static String alias;

    /** Ties pushes to the user's account. */
    public static void start(Context context, String userAccount) {
        // An empty account is ignored and any previously stored account is kept.
        if (TextUtils.isEmpty(userAccount)) {
            return;
        }
        account = userAccount;
        MiPushClient.setUserAccount(context, userAccount, null);
    }

    /** Ties pushes to the user id alias. */
    public static void setAlias(Context context, String userAlias) {
        alias = userAlias;
        MiPushClient.setAlias(context, userAlias, null);
    }

    /** Stops pushes to the account of the session. */
    public static void stop(Context context) {
        // Does nothing when no account was set; the field is cleared afterwards, so a second stop
        // makes no further call.
        if (account != null) {
            MiPushClient.unsetUserAccount(context, account, null);
            account = null;
        }
    }

    /** Stops pushes to the alias of the session. */
    public static void stopAlias(Context context) {
        if (alias != null) {
            MiPushClient.unsetAlias(context, alias, null);
            alias = null;
        }
    }
}
