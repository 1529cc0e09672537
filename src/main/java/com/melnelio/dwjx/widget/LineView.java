/*
 * Draws one straight line, solid or dashed, across the middle of the view, either horizontally or
 * vertically. XML attributes set the colour, width, dash spacing, orientation and style. init
 * builds the Paint, adding a dash effect for DASH, and onDraw reapplies colour, width and stroke
 * style on each draw.
 */
package com.melnelio.dwjx.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.melnelio.dwjx.R;

public class LineView extends View {

    public static final int SOLID = 0;
    public static final int DASH = 1;
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    /**
     * Without attributes, colour and width stay 0, giving a transparent hairline until setColor is
     * called.
     */
    private int mColor;
    private int mStrokeWidth;

    private int mStyle = SOLID;
    private int mOrientation = HORIZONTAL;
    private Paint mPaint;
    private int mLineInterval;

    public LineView(Context context) {
        super(context);
        init(null);
    }

    public LineView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public LineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.LineView);
            mColor = typedArray.getColor(R.styleable.LineView_color, 0xff000000);
            // Pixel offsets are truncated to whole pixels; widths default to 1 px and dash spacing
            // to 5 px.
            mStrokeWidth = typedArray.getDimensionPixelOffset(R.styleable.LineView_strockWidth, 1);
            mLineInterval = typedArray.getDimensionPixelOffset(R.styleable.LineView_lineInterval, 5);
            mOrientation = typedArray.getInt(R.styleable.LineView_orientation, 0);
            mStyle = typedArray.getInt(R.styleable.LineView_style, 0);
            typedArray.recycle();
        }

        mPaint = new Paint();
        // The view is rendered through a software layer using this Paint.
        setLayerType(LAYER_TYPE_SOFTWARE, mPaint);
        if (mStyle == 1) {
            // Dash and gap are both mLineInterval pixels, e.g. 5 gives 5 px drawn and 5 px blank.
            mPaint.setPathEffect(new DashPathEffect(new float[]{mLineInterval, mLineInterval}, 0));
        }
        mPaint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(mColor);
        mPaint.setStrokeWidth(mStrokeWidth);
        if (mOrientation == 0) {
            // Integer division, e.g. height 10 and stroke 2 give y = 4. When the result is 0 (e.g.
            // height 2, stroke 2), y falls back to the stroke width so the line is not drawn on
            // the top edge.
            int centerY = (getMeasuredHeight() - mStrokeWidth) / 2;
            if (centerY == 0) centerY = mStrokeWidth;
            canvas.drawLine(0, centerY, getMeasuredWidth(), centerY, mPaint);
        } else {
            int centerX = (getMeasuredWidth() - mStrokeWidth) / 2;
            if (centerX == 0) centerX = mStrokeWidth;
            canvas.drawLine(centerX, 0, centerX, getMeasuredHeight(), mPaint);
        }
    }

    public int getColor() {
        return mColor;
    }

    /**
     * Like the other setters, this requests no redraw.
     */
    public void setColor(int color) {
        mColor = color;
    }

    public int getStrokeWidth() {
        return mStrokeWidth;
    }

    public int getStyle() {
        return mStyle;
    }

    /**
     * The dash effect is rebuilt here from the current mLineInterval; any value other than 1
     * removes it.
     */
    public void setStyle(int style) {
        this.mStyle = style;
        if (mStyle == 1) {
            mPaint.setPathEffect(new DashPathEffect(new float[]{mLineInterval, mLineInterval}, 0));
        } else {
            mPaint.setPathEffect(null);
        }
    }

    public int getLineInterval() {
        return mLineInterval;
    }

    /**
     * A new interval is used only when setStyle(DASH) rebuilds the effect.
     */
    public void setLineInterval(int lineInterval) {
        this.mLineInterval = lineInterval;
    }

    public int getOrientation() {
        return mOrientation;
    }

    public void setOrientation(int orientation) {
        mOrientation = orientation;
    }

    public Paint getPaint() {
        return mPaint;
    }

    /**
     * onDraw still sets style, colour and width on the new Paint, but keeps whatever path effect
     * it carries.
     */
    public void setPaint(Paint paint) {
        mPaint = paint;
    }
}
