/*
 * Stand-in for the Tencent X5 / TBS web SDK (com.tencent.smtt, not served on Maven Central),
 * built on android.webkit: the extra calls of the X5 core. This stand-in has no X5 core, so
 * WebView.getX5WebViewExtension() gives null.
 */
package com.tencent.smtt.export.external.extension.interfaces;

import android.os.Bundle;

public interface IX5WebViewExtension {
    Object invokeMiscMethod(String method, Bundle bundle);
}
