/*
 * A Glide BitmapTransformation that paints the source through a bitmap shader onto a canvas of the
 * same size, as a rounded rectangle inset by the margin. getId gives Glide a cache key that
 * changes with radius and margin.
 */
package com.melnelio.dwjx.base.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Rounds the corners of a bitmap by a radius in pixels, inset by a margin.
 */
public class ImageTransformation extends BitmapTransformation {

    private final int radius;
    private final int margin;

    public ImageTransformation(Context context, int radius, int margin) {
        super(context);
        this.radius = radius;
        this.margin = margin;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // The output keeps the source's size. A pooled bitmap of that size is reused when the pool
        // has one; otherwise a new one is created.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // A CLAMP shader paints the source at its own pixel positions, so the rectangle shows
        // exactly the part of the image it covers.
        paint.setShader(new BitmapShader(toTransform, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        // The rectangle is inset by margin on every side. For example, a 100x80 bitmap with margin
        // 4 is drawn from (4,4) to (96,76), with both corner radii set to radius.
        canvas.drawRoundRect(new RectF(margin, margin, width - margin, height - margin), radius, radius, paint);
        return result;
    }

    @Override
    public String getId() {
        // Both values go into the id, so images rounded with different settings are cached
        // separately.
        return "ImageTransformation(radius=" + radius + ", margin=" + margin + ")";
    }
}
