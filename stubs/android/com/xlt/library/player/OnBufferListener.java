/*
 * Stand-in for the in-house com.xlt.library player module (not served on Maven Central):
 * told the buffered share of the video.
 */
package com.xlt.library.player;

public interface OnBufferListener {
    void onBuffer(int value, int extra);
}
