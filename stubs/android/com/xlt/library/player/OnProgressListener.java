/*
 * Stand-in for the in-house com.xlt.library player module (not served on Maven Central):
 * told the play progress.
 */
package com.xlt.library.player;

public interface OnProgressListener {
    void onProgress(int value, int extra);
}
