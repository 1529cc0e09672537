/*
 * Stand-in for the Tencent X5 / TBS web SDK (com.tencent.smtt, not served on Maven Central),
 * built on android.webkit: load progress and page title of an X5 WebView.
 */
package com.tencent.smtt.sdk;

public class WebChromeClient {

    public void onProgressChanged(WebView view, int newProgress) {
    }

    public void onReceivedTitle(WebView view, String title) {
    }
}
