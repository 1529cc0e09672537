/*
 * Stand-in for Boxing (com.bilibili.boxing, the image picker; not served on Maven Central): the app's image loader
 * that the picker and viewer draw with.
 */
package com.bilibili.boxing.loader;

import android.support.annotation.NonNull;
import android.widget.ImageView;

public interface IBoxingMediaLoader {
    void displayThumbnail(@NonNull ImageView img, @NonNull String absPath, int width, int height);

    void displayRaw(@NonNull ImageView img, @NonNull String absPath, int width, int height, IBoxingCallback callback);
}
