/*
 * Stand-in for the Xiaomi MiPush SDK (com.xiaomi.mipush.sdk, not served on Maven Central): there is
 * no push service here, so the client only keeps the account and alias set for this process.
 */
package com.xiaomi.mipush.sdk;

import android.content.Context;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class MiPushClient {

    private static final Set<String> ACCOUNTS = Collections.synchronizedSet(new HashSet<>());
    private static final Set<String> ALIASES = Collections.synchronizedSet(new HashSet<>());

    private MiPushClient() {
    }

    public static void setUserAccount(Context context, String userAccount, String category) {
        ACCOUNTS.add(userAccount);
    }

    public static void unsetUserAccount(Context context, String userAccount, String category) {
        ACCOUNTS.remove(userAccount);
    }

    public static void setAlias(Context context, String alias, String category) {
        ALIASES.add(alias);
    }

    public static void unsetAlias(Context context, String alias, String category) {
        ALIASES.remove(alias);
    }

    /** No notifications are ever posted by this stand-in, so there is nothing to clear. */
    public static void clearNotification(Context context) {
    }
}
