/*
 * Stand-in for Boxing (com.bilibili.boxing, the image picker; not served on Maven Central): builds the intent that
 * opens the picker (with a BoxingConfig) or the viewer (with the medias to show), and reads the
 * picked medias from the result.
 */
package com.bilibili.boxing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.entity.BaseMedia;

import java.util.ArrayList;

public class Boxing {

    public static final String EXTRA_CONFIG = "com.bilibili.boxing.Boxing.config";
    public static final String EXTRA_RESULT = "com.bilibili.boxing.Boxing.result";
    public static final String EXTRA_MEDIAS = "com.bilibili.boxing.Boxing.medias";
    public static final String EXTRA_START_POS = "com.bilibili.boxing.Boxing.start_pos";

    private final BoxingConfig mConfig;
    private Intent mIntent;

    private Boxing(BoxingConfig config) {
        mConfig = config;
    }

    public static Boxing of(BoxingConfig config) {
        return new Boxing(config);
    }

    /** For the viewer, which needs no picker config. */
    public static Boxing get() {
        return new Boxing(null);
    }

    @Nullable
    public static ArrayList<BaseMedia> getResult(Intent data) {
        return data == null ? null : data.getParcelableArrayListExtra(EXTRA_RESULT);
    }

    public Boxing withIntent(Context context, Class<?> cls) {
        mIntent = new Intent(context, cls);
        mIntent.putExtra(EXTRA_CONFIG, mConfig);
        return this;
    }

    public Boxing withIntent(Context context, Class<?> cls, ArrayList<? extends BaseMedia> medias, int startPos) {
        withIntent(context, cls);
        mIntent.putParcelableArrayListExtra(EXTRA_MEDIAS, new ArrayList<BaseMedia>(medias));
        mIntent.putExtra(EXTRA_START_POS, startPos);
        return this;
    }

    public void start(Activity activity, int requestCode) {
        activity.startActivityForResult(mIntent, requestCode);
    }

    public void start(Fragment fragment, int requestCode) {
        fragment.startActivityForResult(mIntent, requestCode);
    }

    public void start(Activity activity, BoxingConfig.ViewMode viewMode) {
        // viewMode is ignored in this stub; the Boxing library applies it to the viewer before
        // starting it.
        activity.startActivity(mIntent);
    }
}
