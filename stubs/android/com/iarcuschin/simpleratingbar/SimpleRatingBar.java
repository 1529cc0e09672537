/*
 * Stand-in for SimpleRatingBar (com.iarcuschin.simpleratingbar, not served on Maven Central):
 * five drawn stars; a touch sets the rating to the star under the finger (whole stars) and
 * tells the listener.
 */
package com.iarcuschin.simpleratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class SimpleRatingBar extends View {

    public interface OnRatingBarChangeListener {
        void onRatingChanged(SimpleRatingBar simpleRatingBar, float rating, boolean fromUser);
    }

    /**
     * Always five stars in fixed colors; the library reads these from its srb_ attributes, which
     * are ignored here.
     */
    private static final int NUMBER_OF_STARS = 5;

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path starPath = new Path();
    private float rating;
    private OnRatingBarChangeListener listener;

    public SimpleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.parseColor("#FFB300"));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        borderPaint.setColor(Color.parseColor("#FFB300"));
    }

    public void setOnRatingBarChangeListener(OnRatingBarChangeListener listener) {
        this.listener = listener;
    }

    public float getRating() {
        return rating;
    }

    /**
     * Private here, so the app cannot set a rating; the library's setRating is public.
     */
    private void setRating(float rating, boolean fromUser) {
        this.rating = Math.max(0, Math.min(NUMBER_OF_STARS, rating));
        invalidate();
        if (listener != null) {
            listener.onRatingChanged(this, this.rating, fromUser);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int star = (int) (32 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(star * NUMBER_OF_STARS, widthMeasureSpec),
                resolveSize(star, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = (float) getWidth() / NUMBER_OF_STARS;
        float size = Math.min(cell, getHeight()) * 0.8f;
        for (int i = 0; i < NUMBER_OF_STARS; i++) {
            buildStar(cell * i + cell / 2, getHeight() / 2f, size / 2);
            if (i < Math.round(rating)) {
                canvas.drawPath(starPath, fillPaint);
            }
            canvas.drawPath(starPath, borderPaint);
        }
    }

    private void buildStar(float cx, float cy, float radius) {
        starPath.reset();
        for (int point = 0; point < 10; point++) {
            double angle = Math.PI / 5 * point - Math.PI / 2;
            float r = point % 2 == 0 ? radius : radius * 0.45f;
            float x = cx + (float) (r * Math.cos(angle));
            float y = cy + (float) (r * Math.sin(angle));
            if (point == 0) {
                starPath.moveTo(x, y);
            } else {
                starPath.lineTo(x, y);
            }
        }
        starPath.close();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE
                || action == MotionEvent.ACTION_UP) {
            float cell = (float) getWidth() / NUMBER_OF_STARS;
            // Whole stars only here; the library steps by its srb_stepSize.
            float touched = (float) Math.ceil(event.getX() / cell);
            if (touched != rating) {
                setRating(touched, true);
            }
            return true;
        }
        return super.onTouchEvent(event);
    }
}
