package com.melnelio.dwjx.base.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.f.b.m;
import com.bumptech.glide.f.f;
import com.bumptech.glide.f_2;
import com.bumptech.glide.l;
import com.bumptech.glide.load.b.c_2;
import com.bumptech.glide.load.g;
import com.bumptech.glide.q;
import com.melnelio.dwjx.base.R;
import com.melnelio.dwjx.base.XltApplication;
import com.melnelio.dwjx.base.util.AppLogger;
import com.melnelio.dwjx.base.util.FileUtil;

import java.io.File;
import java.util.Locale;
import java.util.concurrent.ExecutionException;

public class GlideImageLoader {

    /**
     * 使用glide net 请求图片并缓存
     *
     * @param requestManager
     * @param url
     * @param imageView
     * @param listener
     */
    public static m<com.bumptech.glide.load.resource.b.b> loadImageWithListener(q requestManager, String url, ImageView imageView, f<String, com.bumptech.glide.load.resource.b.b> listener) {
        // The same drawable is passed in both resource slots, so one shape shows whether or not
        // the load fails.
        m<com.bumptech.glide.load.resource.b.b> imageViewTarget = preload(
                requestManager,
                url,
                R.drawable.loading_gray_shape,
                R.drawable.loading_gray_shape,
                listener
        ).a(imageView);
        return imageViewTarget;
    }

    /**
     * 使用glide net 请求图片并缓存
     *
     * @param requestManager
     * @param url
     * @param imageView
     */
    public static m<com.bumptech.glide.load.resource.b.b> loadImage(q requestManager, String url, ImageView imageView) {
        m<com.bumptech.glide.load.resource.b.b> imageViewTarget = preload(
                requestManager,
                url,
                R.drawable.loading_gray_shape,
                R.mipmap.load_image_failed_200,
                null
        ).a(imageView);
        return imageViewTarget;
    }

    /**
     * 使用glide net 请求图片并缓存
     *
     * @param requestManager
     * @param url
     * @param imageView
     */
    public static m<com.bumptech.glide.load.resource.b.b> loadImageResized(q requestManager,
                                                                           String url,
                                                                           ImageView imageView, int width, int height) {
        // The width and height given here are passed to e() before the image is attached.
        m<com.bumptech.glide.load.resource.b.b> imageViewTarget = preload(
                requestManager,
                url,
                R.drawable.loading_gray_shape,
                R.mipmap.load_image_failed_200,
                null
        ).e(width, height).a(imageView);
        return imageViewTarget;
    }

    /**
     * 使用glide net 请求图片并缓存
     *
     * @param context
     * @param url
     * @param imageView
     */
    public static m<com.bumptech.glide.load.resource.b.b> loadImage(Context context, String url, ImageView imageView) {
        // Returns null for a null context, so callers must check the result.
        if (context != null) {
            m<com.bumptech.glide.load.resource.b.b> imageViewTarget = preload(
                    l.c(context),
                    url,
                    R.drawable.loading_gray_shape,
                    R.mipmap.load_image_failed_200,
                    null
            ).d().a(imageView);
            return imageViewTarget;
        }
        return null;
    }

    /**
     * 使用glide net 请求图片并缓存
     *
     * @param context
     * @param url
     * @param imageView
     */
    public static m<com.bumptech.glide.load.resource.b.b> loadImageResized(Context context, String url, ImageView imageView, int width, int height) {
        if (context != null) {
            m<com.bumptech.glide.load.resource.b.b> imageViewTarget = preload(
                    l.c(context),
                    url,
                    R.drawable.loading_gray_shape,
                    R.mipmap.load_image_failed_200,
                    null
            ).d().e(width, height).a(imageView);
            return imageViewTarget;
        }
        return null;
    }

    /**
     * 加载头像
     *
     * @param requestManager
     * @param url
     * @param imageView
     * @return
     */
    public static m<Bitmap> loadUserPhoto(q requestManager, String url, ImageView imageView) {
        // The object passed to a() is built from the url plus the current time in milliseconds.
        // Its value differs between calls made a millisecond or more apart.
        m<Bitmap> imageViewTarget = requestManager
                .a(url)
                .j()
                .a(new com.bumptech.glide.g.d(url + System.currentTimeMillis()))
                .b(R.mipmap.user_photo)
                .d(R.mipmap.user_photo)
                .a(imageView);
        return imageViewTarget;
    }

    /**
     * 加载头像
     *
     * @param context
     * @param url
     * @param imageView
     * @return
     */
    public static m<Bitmap> loadUserPhoto(Context context, String url, ImageView imageView) {
        // Returns null for a null context; nothing is loaded.
        if (context == null) {
            return null;
        }
        return loadUserPhoto(l.c(context), url, imageView);
    }

    /**
     * 加载为bitmap
     *
     * @param requestManager
     * @param url
     * @param imageView
     * @return
     */
    public static m<Bitmap> loadBitmap(q requestManager, String url, ImageView imageView) {
        m<Bitmap> imageViewTarget = requestManager
                .a(url)
                .j()
                .b(R.drawable.loading_gray_shape)
                .d(R.mipmap.load_image_failed_200)
                .a(imageView);
        return imageViewTarget;
    }

    /**
     * 加载为bitmap
     *
     * @param context
     * @param url
     * @param imageView
     * @return
     */
    public static m<Bitmap> loadBitmap(Context context, String url, ImageView imageView) {
        // Returns null for a null context; nothing is loaded.
        if (context == null) {
            return null;
        }
        return loadBitmap(l.c(context), url, imageView);
    }

    /**
     * 加载图片并变形
     *
     * @param requestManager
     * @param url
     * @param radius
     */
    public static m<com.bumptech.glide.load.resource.b.b> loadTransformedImage(q requestManager, String url, ImageView imageView, int radius) {
        // The transformation gets the application context, so it holds no reference to the
        // caller's screen.
        m<com.bumptech.glide.load.resource.b.b> target = preload(
                requestManager,
                url,
                R.drawable.loading_gray_shape,
                R.mipmap.load_image_failed_200,
                null
        ).d().a(new g[]{new ImageTransformation(XltApplication.getAppContext(), radius, 0)}).a(imageView);
        return target;
    }

    /**
     * 预加载图片，列表界面特硬，直接把握控制
     *
     * @param requestManager
     * @param url
     * @param errorResId
     * @param listener
     */
    public static f_2<String> preload(q requestManager, String url, int errorResId, int placeholderRedId, final f<String, com.bumptech.glide.load.resource.b.b> listener) {
        // Every load helper above except loadUserPhoto and loadBitmap goes through here. Changes
        // affect them all.
        f_2<String> req = requestManager
                .a(url)
                .d(errorResId)
                .j(placeholderRedId)//加载成功之前占位图
                .a(c_2.ALL)
                .f()
                .a(new f<String, com.bumptech.glide.load.resource.b.b>() {
                    @Override
                    public boolean a(Exception e, String model, m<com.bumptech.glide.load.resource.b.b> target, boolean isFirstResource) {
                        // The caller's listener runs first. Its return value is ignored, because
                        // this wrapper always returns false.
                        if (listener != null) {
                            listener.a(e, model, target, isFirstResource);
                        }
                        AppLogger.d(String.format(Locale.ROOT, "onException(%s, %s, %s, %s)", e, model, target, isFirstResource), e);
                        return false;
                    }

                    @Override
                    public boolean a(com.bumptech.glide.load.resource.b.b resource, String model, m<com.bumptech.glide.load.resource.b.b> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        // As above: the outer listener is notified, but only false is ever
                        // returned from here.
                        if (listener != null) {
                            listener.a(resource, model, target, isFromMemoryCache, isFirstResource);
                        }
                        AppLogger.d(String.format(Locale.ROOT, "onResourceReady(%s, %s, %s, %s, %s)", resource, model, target, isFromMemoryCache, isFirstResource));
                        return false;
                    }
                });
        return req;
    }

    /**
     * 同步下载一张，如果需要在Glide的属于，可以放心使用
     *
     * @param url
     * @return
     */
    public static File downloadFile(String url) {
        // Uses the application instance, so the download is not tied to any screen.
        com.bumptech.glide.f.a_2<File> future = l.c(XltApplication.getInstance())
                .a(url).a(Integer.MIN_VALUE, Integer.MIN_VALUE);
        try {
            // Blocks the calling thread until the file is ready or the load fails.
            return future.get();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        // Reached after an interrupt or a failed load; callers must handle null.
        return null;
    }

    /**
     * 获取glide圖片緩存大小（子線程）
     *
     * @param context
     * @return
     */
    public static long getDiskCacheSize(Context context) {
        long size = 0;
        // getExternalCacheDir can return null when external storage is unavailable. The File is
        // then just the relative name.
        File cacheDir = new File(context.getExternalCacheDir(), YJGlideModule.DISK_CACHE_NAME);
        try {
            // Any error while sizing is logged and reported as 0 bytes.
            size = FileUtil.getFileSize(cacheDir);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * 清理glide磁盘緩存（子線程）
     *
     * @param context
     */
    public static void clearDiskCache(Context context) {
        // Decided by thread name. On the thread named "main" this call silently does nothing.
        if (!Thread.currentThread().getName().equals("main")) {
            l.b(context).l();
        }
    }

    /**
     * 清理glide內存緩存 (主線程)
     *
     * @param context
     */
    public static void clearMemoryCache(Context context) {
        // Only runs on the thread named "main". From any other thread the call is a no-op.
        if (Thread.currentThread().getName().equals("main")) {
            l.b(context).k();
        }
    }

}
