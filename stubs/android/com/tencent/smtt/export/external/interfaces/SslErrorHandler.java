/*
 * Stand-in for the Tencent X5 / TBS web SDK (com.tencent.smtt, not served on Maven Central),
 * built on android.webkit: goes on with or cancels a load that met a certificate error.
 */
package com.tencent.smtt.export.external.interfaces;

public interface SslErrorHandler {
    void proceed();

    void cancel();
}
