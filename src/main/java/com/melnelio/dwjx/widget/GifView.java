/*
 * setGifResource decodes the resource once into either a Movie or a still Bitmap. onDraw then
 * derives the frame from the time since play, centres and scales it, and requests the next frame
 * while playing. Drawing before play shows the first frame. In loop mode the time wraps modulo the
 * duration; with playOne, the last frame is held and the listener is posted once.
 */
package com.melnelio.dwjx.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.io.InputStream;

/**
 * Plays a GIF resource (android.graphics.Movie), scaled to fit the view times a base scale; once
 * or in a loop. A resource that is not a GIF is shown still for STILL_DURATION ms.
 */
public class GifView extends View {

    private static final int STILL_DURATION = 1500;

    private Movie movie;
    private Bitmap still;
    private boolean playOne;
    private float baseScale = 1f;
    private long startTime;
    private boolean playing;
    private OnPlayCompleteListener onPlayCompleteListener;

    public GifView(Context context) {
        super(context);
    }

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GifView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setGifResource(int resId) {
        // Movie is drawn on a software layer, as hardware-accelerated canvases are known not to
        // render it.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        InputStream in = getResources().openRawResource(resId);
        movie = Movie.decodeStream(in);
        // A decode failure or a zero duration falls back to a bitmap, which then counts as
        // STILL_DURATION long.
        if (movie == null || movie.duration() <= 0) {
            movie = null;
            still = BitmapFactory.decodeResource(getResources(), resId);
        }
        invalidate();
    }

    public void setPlayOne(boolean playOne) {
        this.playOne = playOne;
    }

    public void setBaseScale(float baseScale) {
        this.baseScale = baseScale;
    }

    public void setOnPlayCompleteListener(OnPlayCompleteListener listener) {
        onPlayCompleteListener = listener;
    }

    public void play() {
        // uptimeMillis is the same clock onDraw reads, so elapsed time starts at 0 from this call.
        startTime = SystemClock.uptimeMillis();
        playing = true;
        invalidate();
    }

    private int duration() {
        return movie != null ? movie.duration() : STILL_DURATION;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int contentWidth = movie != null ? movie.width() : still != null ? still.getWidth() : 0;
        int contentHeight = movie != null ? movie.height() : still != null ? still.getHeight() : 0;
        // If nothing is decoded yet, or the image is empty, nothing is drawn and no further frame
        // is requested.
        if (contentWidth <= 0 || contentHeight <= 0) {
            return;
        }
        long elapsed = playing ? SystemClock.uptimeMillis() - startTime : 0;
        boolean finished = playing && playOne && elapsed >= duration();
        // Fits the content inside the view, then multiplies by baseScale. A 200×100 GIF in a
        // 400×400 view gives min(2, 4) = 2; with baseScale 0.8 the scale is 1.6, so the image is
        // drawn 320×160 at offset (40, 120).
        float scale = Math.min(getWidth() / (float) contentWidth, getHeight() / (float) contentHeight) * baseScale;
        canvas.save();
        canvas.translate((getWidth() - contentWidth * scale) / 2f, (getHeight() - contentHeight * scale) / 2f);
        canvas.scale(scale, scale);
        if (movie != null) {
            // For a looping 1000 ms GIF, 2300 ms elapsed shows time 300; once finished, the time
            // stays at 999, the last valid time.
            movie.setTime(finished ? duration() - 1 : (int) (elapsed % duration()));
            movie.draw(canvas, 0, 0);
        } else {
            canvas.drawBitmap(still, 0, 0, null);
        }
        canvas.restore();
        if (finished) {
            playing = false;
            if (onPlayCompleteListener != null) {
                // Posted rather than called, so the listener runs after this draw pass ends.
                post(onPlayCompleteListener::onPlayComplete);
            }
        } else if (playing) {
            // Schedules the next frame in step with the display refresh while playback continues.
            postInvalidateOnAnimation();
        }
    }

    public interface OnPlayCompleteListener {
        void onPlayComplete();
    }
}
