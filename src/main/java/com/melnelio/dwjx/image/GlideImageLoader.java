/*
 * Implements the Boxing picker's media loader with Glide. Thumbnails of local files go through the
 * app's shared resized-load helper. Full images load as bitmaps, with an optional size cap, and
 * report the outcome to a Boxing callback. Both methods get a Glide request manager from the
 * ImageView's context.
 */
package com.melnelio.dwjx.image;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.bilibili.boxing.loader.IBoxingCallback;
import com.bilibili.boxing.loader.IBoxingMediaLoader;
import com.bumptech.glide.BitmapTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class GlideImageLoader implements IBoxingMediaLoader {

    @Override
    public void displayThumbnail(@NonNull ImageView imageView, @NonNull String absPath, int width, int height) {
        final String url = "file://" + absPath;
        try {
            // Fully qualified because this class has the same simple name as the shared helper.
            com.melnelio.dwjx.base.glide.GlideImageLoader.loadImageResized(Glide.with(imageView.getContext()), url, imageView, width, height);
        } catch (IllegalArgumentException e) {

        }
    }

    @Override
    public void displayRaw(@NonNull final ImageView imageView, @NonNull String absPath, int width, int height, final IBoxingCallback listener) {
        // Any path starting with http, which also covers https, is used as is, and every other
        // path gets the file scheme.
        final String url = !absPath.startsWith("http") ? "file://" + absPath : absPath;
        final BitmapTypeRequest<String> glide = Glide.with(imageView.getContext())
                .load(url)
                .asBitmap();


        // The override applies only when both sizes are positive. A zero or negative width or
        // height loads at Glide's default size.
        if (width > 0 && height > 0) {
            glide.override(width, height);
        }
        glide.listener(new RequestListener<String, Bitmap>() {
            @Override
            public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                // Returning true tells Glide the failure is handled. Without a callback, false
                // lets Glide run its normal error handling.
                if (listener != null) {
                    listener.onFail(e);
                    return true;
                }
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                // With a callback, the bitmap is set here, and true keeps Glide from setting it on
                // the target again. Without one, false lets into(imageView) display it.
                if (resource != null && listener != null) {
                    imageView.setImageBitmap(resource);
                    listener.onSuccess();
                    return true;
                }
                return false;
            }
        }).into(imageView);
    }


}
