/*
 * Static helpers that start Glide image loads into ImageViews and manage Glide's caches. Most
 * drawable loads go through preload, which sets the placeholder and error images, caches
 * everything on disk, disables animation and adds a logging listener; callers then add sizing or
 * cropping and call into. The Context overloads return null and load nothing when the context is
 * null; otherwise they use Glide.with(context). Bitmap loads skip preload and set only the
 * placeholder and error images. Other helpers download a file synchronously and report or clear
 * the disk and memory caches.
 */
package com.melnelio.dwjx.base.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.signature.StringSignature;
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
    public static Target<GlideDrawable> loadImageWithListener(RequestManager requestManager, String url, ImageView imageView, RequestListener<String, GlideDrawable> listener) {
        // The loading shape serves as both placeholder and error image here, so a failed load
        // leaves the grey shape in place instead of the failed-image icon used elsewhere.
        Target<GlideDrawable> imageViewTarget = preload(
                requestManager,
                url,
                R.drawable.loading_gray_shape,
                R.drawable.loading_gray_shape,
                listener
        ).into(imageView);
        return imageViewTarget;
    }

    /**
     * 使用glide net 请求图片并缓存
     *
     * @param requestManager
     * @param url
     * @param imageView
     */
    public static Target<GlideDrawable> loadImage(RequestManager requestManager, String url, ImageView imageView) {
        Target<GlideDrawable> imageViewTarget = preload(
                requestManager,
                url,
                R.drawable.loading_gray_shape,
                R.mipmap.load_image_failed_200,
                null
        ).into(imageView);
        return imageViewTarget;
    }

    /**
     * 使用glide net 请求图片并缓存
     *
     * @param requestManager
     * @param url
     * @param imageView
     */
    public static Target<GlideDrawable> loadImageResized(RequestManager requestManager,
                                                                           String url,
                                                                           ImageView imageView, int width, int height) {
        // Only the size is overridden, with no centerCrop, unlike the Context variant.
        Target<GlideDrawable> imageViewTarget = preload(
                requestManager,
                url,
                R.drawable.loading_gray_shape,
                R.mipmap.load_image_failed_200,
                null
        ).override(width, height).into(imageView);
        return imageViewTarget;
    }

    /**
     * 使用glide net 请求图片并缓存
     *
     * @param context
     * @param url
     * @param imageView
     */
    public static Target<GlideDrawable> loadImage(Context context, String url, ImageView imageView) {
        // With a null context nothing is loaded, the ImageView is left as it was, and the caller
        // gets null instead of a Target.
        if (context != null) {
            Target<GlideDrawable> imageViewTarget = preload(
                    Glide.with(context),
                    url,
                    R.drawable.loading_gray_shape,
                    R.mipmap.load_image_failed_200,
                    null
            ).centerCrop().into(imageView);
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
    public static Target<GlideDrawable> loadImageResized(Context context, String url, ImageView imageView, int width, int height) {
        if (context != null) {
            Target<GlideDrawable> imageViewTarget = preload(
                    Glide.with(context),
                    url,
                    R.drawable.loading_gray_shape,
                    R.mipmap.load_image_failed_200,
                    null
            ).centerCrop().override(width, height).into(imageView);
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
    public static Target<Bitmap> loadUserPhoto(RequestManager requestManager, String url, ImageView imageView) {
        // The signature is built from the url plus the current time in milliseconds.
        // Its value differs between calls made a millisecond or more apart.
        Target<Bitmap> imageViewTarget = requestManager
                .load(url)
                .asBitmap()
                .signature(new StringSignature(url + System.currentTimeMillis()))
                .placeholder(R.mipmap.user_photo)
                .error(R.mipmap.user_photo)
                .into(imageView);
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
    public static Target<Bitmap> loadUserPhoto(Context context, String url, ImageView imageView) {
        if (context == null) {
            return null;
        }
        // Each call goes through the time-based signature above, so repeated calls are keyed
        // differently in the cache instead of reusing an earlier result.
        return loadUserPhoto(Glide.with(context), url, imageView);
    }

    /**
     * 加载为bitmap
     *
     * @param requestManager
     * @param url
     * @param imageView
     * @return
     */
    public static Target<Bitmap> loadBitmap(RequestManager requestManager, String url, ImageView imageView) {
        // No disk cache strategy, animation setting or listener is set here, so Glide's defaults
        // apply to this bitmap load.
        Target<Bitmap> imageViewTarget = requestManager
                .load(url)
                .asBitmap()
                .placeholder(R.drawable.loading_gray_shape)
                .error(R.mipmap.load_image_failed_200)
                .into(imageView);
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
    public static Target<Bitmap> loadBitmap(Context context, String url, ImageView imageView) {
        if (context == null) {
            return null;
        }
        return loadBitmap(Glide.with(context), url, imageView);
    }

    /**
     * 加载图片并变形
     *
     * @param requestManager
     * @param url
     * @param radius
     */
    public static Target<GlideDrawable> loadTransformedImage(RequestManager requestManager, String url, ImageView imageView, int radius) {
        // The transformation gets the application context, not the one behind the request manager,
        // along with the caller's radius.
        Target<GlideDrawable> target = preload(
                requestManager,
                url,
                R.drawable.loading_gray_shape,
                R.mipmap.load_image_failed_200,
                null
        ).centerCrop().bitmapTransform(new ImageTransformation(XltApplication.getAppContext(), radius, 0)).into(imageView);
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
    public static DrawableRequestBuilder<String> preload(RequestManager requestManager, String url, int placeholderRedId, int errorResId, final RequestListener<String, GlideDrawable> listener) {
        // The returned builder has not started yet; callers chain centerCrop, override or
        // bitmapTransform and then call into. DiskCacheStrategy.ALL keeps both the downloaded
        // source and the transformed result, and dontAnimate makes the image appear without a
        // cross-fade.
        DrawableRequestBuilder<String> req = requestManager
                .load(url)
                .error(errorResId)
                .placeholder(placeholderRedId)//加载成功之前占位图
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate()
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        if (listener != null) {
                            // The caller's listener runs first and its return value is ignored.
                            listener.onException(e, model, target, isFirstResource);
                        }
                        AppLogger.d(String.format(Locale.ROOT, "onException(%s, %s, %s, %s)", e, model, target, isFirstResource), e);
                        // Returning false lets Glide go on and show the error drawable in the
                        // target.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        if (listener != null) {
                            listener.onResourceReady(resource, model, target, isFromMemoryCache, isFirstResource);
                        }
                        AppLogger.d(String.format(Locale.ROOT, "onResourceReady(%s, %s, %s, %s, %s)", resource, model, target, isFromMemoryCache, isFirstResource));
                        // Returning false lets Glide set the loaded drawable into the target as
                        // usual, whatever the caller's listener returned.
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
        // Integer.MIN_VALUE for both dimensions matches Glide's Target.SIZE_ORIGINAL, so the file
        // is fetched at its original size. The application instance is used, so the download does
        // not depend on any screen's lifecycle.
        FutureTarget<File> future = Glide.with(XltApplication.getInstance())
                .load(url).downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE);
        try {
            // get() blocks the calling thread until the download finishes. Interruption or a
            // failed load is printed and ends as a null return.
            return future.get();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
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
        // The path is the external cache directory plus the folder name that YJGlideModule gives
        // Glide's disk cache, so this measures the same files Glide writes. Any exception while
        // measuring leaves the size at 0.
        File cacheDir = new File(context.getExternalCacheDir(), YJGlideModule.DISK_CACHE_NAME);
        try {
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
        // Glide requires disk clearing to happen off the main thread. On a thread named "main"
        // this call silently does nothing.
        if (!Thread.currentThread().getName().equals("main")) {
            Glide.get(context).clearDiskCache();
        }
    }

    /**
     * 清理glide內存緩存 (主線程)
     *
     * @param context
     */
    public static void clearMemoryCache(Context context) {
        // Glide requires memory clearing on the main thread. From any other thread the call does
        // nothing.
        if (Thread.currentThread().getName().equals("main")) {
            Glide.get(context).clearMemory();
        }
    }

}
