/*
 * Stand-in for the in-house com.xlt.library player module (not served on Maven Central):
 * the listener types of the player.
 */
package com.xlt.library;

public final class PlayerManager {

    private PlayerManager() {
    }

    public interface OnCompletionListener {
        void onCompletion();
    }

    public interface OnStartListener {
        void onStart();
    }

    public interface OnErrorListener {
        void onError(int what, int extra);
    }

    public interface OnInfoListener {
        void onInfo(int what, int extra);
    }
}
