/*
 * Helpers around Qiniu storage: builds thumbnail URLs by appending an imageMogr2 query, uploads
 * files through one shared UploadManager, and extracts file extensions. The upload manager is
 * created lazily on the first upload and kept for later ones. Each upload uses a fresh random key
 * and the token currently held by LoginManager.
 */
package com.melnelio.dwjx.util;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.melnelio.dwjx.base.server.LoginManager;
import com.melnelio.dwjx.base.util.AppLogger;

import java.io.File;
import java.util.UUID;

public class QiNiuUtil {
    /**
     * Built once, so the DNS host read at the first upload stays in use for later uploads even if
     * LoginManager's value changes.
     */
    private static UploadManager uploadManager;

    public static String getThumbnailUrl(String originUrl, ImageView iv) {
        ViewGroup.LayoutParams params = iv.getLayoutParams();
        // Width and height go into the URL exactly as the layout params hold them.
        return getThumbnailUrl(originUrl, params.width, params.height);
    }


    public static String getThumbnailUrl(String originUrl, int width, int height) {
        // Appends the thumbnail parameters, e.g. ?imageMogr2/auto-orient/thumbnail/100x66
        StringBuilder sb = new StringBuilder(originUrl);
        sb.append("?");
        sb.append("imageMogr2");
        sb.append("/auto-orient");
        sb.append("/thumbnail");
        sb.append("/");
        sb.append(width);
        sb.append("x");
        sb.append(height);

        AppLogger.d("thumbaiUrl==>" + sb.toString());
        return sb.toString();
    }


    public static void uploadFile(File file, UpCompletionHandler completionHandler, UpProgressHandler progressHandler) {
        if (uploadManager == null) {
            // Files go to the host the login reply names as the Qiniu domain (qndns).
            uploadManager = new UploadManager(new Configuration.Builder()
                    .zone(new FixedZone(new String[]{LoginManager.getQnDns()})).useHttps(false).build());
        }

        // A random UUID without dashes is 32 hex characters, so every upload gets its own object
        // name.
        String key = UUID.randomUUID().toString().replaceAll("-", "");
        String token = LoginManager.getQnToken();

        uploadManager.put(file, key, token,
                completionHandler,
                new UploadOptions(null, null, false,
                        progressHandler, () -> false));
    }

    public static String getExtensionName(String filename) {
        if ((filename != null) && (filename.length() > 0)) {
            // Examples: a.tar.gz gives gz, while photo. and noext both come back unchanged, as do
            // null and the empty string.
            int dot = filename.lastIndexOf('.');
            if ((dot > -1) && (dot < (filename.length() - 1))) {
                return filename.substring(dot + 1);
            }
        }
        return filename;
    }
}
