/*
 * Gives the app's cache subfolders (download, webview, audio_record, capture, assets) under one
 * cache root, creating each one on first access, and offers helpers for sizes, listings and asset
 * copies. Downloaded media is found by url: getCacheDownloadFileByUrl derives the file name, and
 * haveCacheDownloadFileByUrl and getDownloadFileSize use the same folder. Every folder getter
 * calls getCacheDirectory again, so if external storage goes away, the paths move to the internal
 * cache.
 */
package com.melnelio.dwjx.base.util;

import android.content.Context;
import android.text.TextUtils;

import com.liulishuo.filedownloader.util.FileDownloadUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Cache folders of the app and small file helpers.
 */
public class FileUtil {

    /** The app's cache folder: external when mounted, else internal. */
    public static File getCacheDirectory(Context context) {
        // getExternalCacheDir returns null when shared storage is unavailable, so the internal
        // cache folder is used instead.
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return dir;
    }

    private static File subDir(File parent, String name) {
        File dir = new File(parent, name);
        if (!dir.exists()) {
            // A failed mkdirs is not reported; callers get the File either way.
            dir.mkdirs();
        }
        return dir;
    }

    /** Folder of downloaded course media; files are named as FileDownloader names them (see getCacheDownloadFileByUrl). */
    public static File getCacheDownloadFileDir(Context context) {
        return subDir(getCacheDirectory(context), "download");
    }

    /** FileDownloader names a file saved into a folder after the url's last path part, or the md5 of the url when it has none. */
    public static File getCacheDownloadFileByUrl(Context context, String url) {
        String name = null;
        try {
            String path = new java.net.URL(url).getPath();
            name = path.substring(path.lastIndexOf('/') + 1);
        } catch (java.net.MalformedURLException | RuntimeException e) {
            // not a url: named by its md5 below
        }
        // RuntimeException is caught too, so any other failure while parsing also falls back to
        // the md5 name.
        return new File(getCacheDownloadFileDir(context), TextUtils.isEmpty(name) ? FileDownloadUtils.generateFileName(url) : name);
    }

    public static boolean haveCacheDownloadFileByUrl(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        File file = getCacheDownloadFileByUrl(context, url);
        // A zero-length file counts as absent, so an empty file is not treated as a cached
        // download.
        return file.exists() && file.length() > 0;
    }

    public static long getDownloadFileSize(Context context) {
        return getFileSize(getCacheDownloadFileDir(context));
    }

    public static File getCacheWebViewDataDir(Context context) {
        return subDir(getCacheDirectory(context), "webview");
    }

    public static File getCacheAudioRecordDir(Context context) {
        return subDir(getCacheDirectory(context), "audio_record");
    }

    /** File that a photo taken or cropped for the user is written to. */
    public static File getCaptureFile(Context context) {
        // The file name is always the same, so each new capture overwrites the previous one.
        return new File(subDir(getCacheDirectory(context), "capture"), "capture.jpg");
    }

    /** App-specific external folder of the given name (internal when no external storage). */
    public static String getExternalPath(Context context, String name) {
        // getExternalFilesDir returns null when shared storage is unavailable.
        File dir = context.getExternalFilesDir(name);
        if (dir == null) {
            dir = new File(context.getFilesDir(), name);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /** Size in bytes of a file, or of all files under a folder. */
    public static long getFileSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // Recurses through every level; a folder whose listFiles returns null adds 0.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFileSize(child);
            }
        }
        return size;
    }

    public static String getFileSizeString(long size) {
        DecimalFormat df = new DecimalFormat("0.00");
        // The thresholds are powers of 1024: 1023 gives "1023B" with no decimals, and 1536 gives
        // "1.50KB".
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return df.format(size / 1024.0) + "KB";
        } else if (size < 1024L * 1024 * 1024) {
            return df.format(size / (1024.0 * 1024)) + "MB";
        }
        // Sizes of 1 GiB and above stay in GB; for example 3221225472 gives "3.00GB".
        return df.format(size / (1024.0 * 1024 * 1024)) + "GB";
    }

    /** The files (not folders) directly in dir. */
    public static List<File> listFiles(File dir) {
        List<File> result = new ArrayList<>();
        // A null, missing or unreadable folder gives an empty list.
        File[] children = dir == null ? null : dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isFile()) {
                    result.add(child);
                }
            }
        }
        return result;
    }

    public static int getDirFileCount(File dir) {
        // Counts only plain files directly inside; subfolders and their contents are not counted.
        return listFiles(dir).size();
    }

    /**
     * Copies an asset into the cache folder and returns the copy's absolute path (a file that does not
     * exist when the copy failed).
     */
    public static String copyAssetAndWrite(Context context, String assetName) {
        // Only the last part of assetName names the copy, so "a/x.db" and "b/x.db" share one
        // target file.
        File out = new File(subDir(getCacheDirectory(context), "assets"), new File(assetName).getName());
        // A non-empty copy from an earlier call is reused without comparing contents, so a changed
        // asset is not copied again.
        if (out.exists() && out.length() > 0) {
            return out.getAbsolutePath();
        }
        try (InputStream in = context.getAssets().open(assetName);
             OutputStream os = new FileOutputStream(out)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                os.write(buffer, 0, n);
            }
            return out.getAbsolutePath();
        } catch (IOException e) {
            AppLogger.d("copyAssetAndWrite failed: " + assetName, e);
            // Deleting the partial file stops the check above from reusing a truncated copy on the
            // next call.
            out.delete();
            // the caller checks that the file exists
            return out.getAbsolutePath();
        }
    }
}
