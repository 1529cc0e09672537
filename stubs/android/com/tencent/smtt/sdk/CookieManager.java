/*
 * Stand-in for the Tencent X5 / TBS web SDK (com.tencent.smtt, not served on Maven Central),
 * built on android.webkit: the cookie store of the X5 web views, which is the system
 * android.webkit.CookieManager.
 */
package com.tencent.smtt.sdk;

public class CookieManager {

    private static CookieManager instance;

    public static synchronized CookieManager getInstance() {
        if (instance == null) {
            instance = new CookieManager();
        }
        return instance;
    }

    private android.webkit.CookieManager system() {
        return android.webkit.CookieManager.getInstance();
    }

    public void setAcceptCookie(boolean accept) {
        system().setAcceptCookie(accept);
    }

    public void removeSessionCookie() {
        system().removeSessionCookies(null);
    }

    public void setCookie(String url, String value) {
        system().setCookie(url, value);
    }

}
