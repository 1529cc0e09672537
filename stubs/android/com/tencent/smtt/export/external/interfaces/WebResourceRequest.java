/*
 * Stand-in for the Tencent X5 / TBS web SDK (com.tencent.smtt, not served on Maven Central),
 * built on android.webkit: the request whose load failed.
 */
package com.tencent.smtt.export.external.interfaces;

import android.net.Uri;

public interface WebResourceRequest {
    Uri getUrl();
}
