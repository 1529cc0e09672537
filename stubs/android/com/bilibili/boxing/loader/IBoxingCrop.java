/*
 * Stand-in for Boxing (com.bilibili.boxing, the image picker; not served on Maven Central): the app's cropper that
 * the picker hands a picked image to, and that reads the crop result back.
 */
package com.bilibili.boxing.loader;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.bilibili.boxing.model.config.BoxingCropOption;

public interface IBoxingCrop {
    void onStartCrop(Context context, Fragment fragment, @NonNull BoxingCropOption cropConfig, @NonNull String path, int requestCode);

    Uri onCropFinish(int resultCode, Intent data);
}
