/*
 * Stand-in for Boxing (com.bilibili.boxing, the image picker; not served on Maven Central): told whether a full
 * image loaded.
 */
package com.bilibili.boxing.loader;

public interface IBoxingCallback {
    void onSuccess();

    void onFail(Throwable t);
}
