/*
 * Copies the activity's asset to a file, then passes the resulting path back through the
 * activity's handler as message what 101, under the key "absPath".
 */
package com.melnelio.dwjx.ui;

import android.os.Bundle;
import android.os.Message;

import com.melnelio.dwjx.base.util.FileUtil;

/**
 * Runnable that copies its activity's asset and posts message 101 with the path.
 */
final class TbsReaderRunnable implements Runnable {
    private final TbsReaderActivity activity;

    private TbsReaderRunnable(TbsReaderActivity activity) {
        this.activity = activity;
    }

    public static Runnable create(TbsReaderActivity activity) {
        return new TbsReaderRunnable(activity);
    }

    @Override
    public void run() {
        // FileUtil.copyAssetAndWrite copies the asset named by filePath and returns the absolute
        // path of the written file.
        String absPath = FileUtil.copyAssetAndWrite(activity, activity.filePath);
        // obtainMessage takes a pooled Message already targeted at this handler. The handler tells
        // this result apart from others by what 101.
        Message message = activity.handler.obtainMessage();
        message.what = 101;
        Bundle bundle = new Bundle();
        bundle.putString("absPath", absPath);
        message.setData(bundle);
        activity.handler.sendMessage(message);
    }
}
