/*
 * Turns a Bitmap into PNG bytes in memory or into a JPEG file on disk, using the platform's
 * Bitmap.compress.
 */
package com.melnelio.dwjx.base.util;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Bitmap to bytes / file.
 */
public class BitmapUtil {

    /** PNG bytes of the bitmap; recycles it when asked. */
    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value has no effect here.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            // Recycling happens after compressing, so the caller must not draw or use the bitmap
            // afterwards.
            bmp.recycle();
        }
        return output.toByteArray();
    }

    /** Writes the bitmap as JPEG; false on failure. */
    public static boolean storeBitmapToFile(Bitmap bitmap, File file, int quality) {
        if (bitmap == null || file == null) {
            return false;
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            // The result of mkdirs is not checked; if it fails, the FileOutputStream below throws
            // and false is returned.
            parent.mkdirs();
        }
        // try-with-resources closes the stream on success and on failure alike.
        try (FileOutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (IOException e) {
            AppLogger.d("storeBitmapToFile failed", e);
            return false;
        }
    }
}
