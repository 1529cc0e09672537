/*
 * Draws a circular progress indicator: a gradient ring with round caps swept from the top by
 * mDegree, an optional gradient-filled inner disc, and bold text in the centre. onMeasure derives
 * the ring radius, and onDraw builds a square around the canvas centre, then draws the arc, the
 * disc (default style only) and the text. Each step resets the one shared Paint first. Both
 * gradients are built on the first draw and then cached, so setGradientColor only has an effect if
 * called before that draw.
 */
package com.melnelio.dwjx.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class CirclePercentView extends View {
    Paint mPaint;
    RectF mRectF;
    float mStrokeWidth = 10f;//圆宽度
    /**
     * Sweep angle passed to drawArc; negative values sweep counterclockwise, so the starting -300
     * shows five sixths of the ring until setPercent replaces it.
     */
    float mDegree = -300f;//圆角度数
    /**
     * The first and last stops match so the sweep colour meets itself at the seam; the inner disc
     * reads entries 1 and 2, so any replacement array needs at least three entries.
     */
    int[] mGradientColor = new int[]{Color.parseColor("#36b0f7"), Color.parseColor("#6375f0"), Color.parseColor("#36b0f7")};
    SweepGradient mArcGradient;
    LinearGradient mInsideCircleGradient;
    float mRadius;
    /**
     * onDraw checks only this value; any other style skips the inner disc.
     */
    int mPercentStyle = PERCENT_STYLE_DEFAULT;
    public static final int PERCENT_STYLE_DEFAULT = 0;
    String mText = "";
    /**
     * In sp; converted to pixels on every draw.
     */
    int mTextSize = 15;
    int mTextColor = Color.WHITE;
    int mPaintColor = Color.BLUE;

    public CirclePercentView(Context context) {
        super(context);
        init();
    }


    public CirclePercentView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CirclePercentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mPaint = new Paint();
        mRectF = new RectF();
    }

    /**
     * Clears the shader, style, stroke and text settings left by the previous step, so each step
     * starts from the same base colour with anti-aliasing and dithering.
     */
    private void resetPaint() {
        mPaint.reset();
        mPaint.setColor(mPaintColor);
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        RectF rectF = getRectF(canvas);
        drawArc(canvas, rectF);
        if (mPercentStyle == PERCENT_STYLE_DEFAULT) {
            drawPercentBg(canvas, rectF);
        }
        drawPercentText(canvas, rectF);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Half the smaller side (integer division), less the stroke width so the centred stroke
        // stays inside the view; e.g. 200x240 with stroke 10 gives 100 - 10 = 90.
        mRadius = ((getMeasuredWidth() < getMeasuredHeight() ? getMeasuredWidth() : getMeasuredHeight()) / 2) - mStrokeWidth;
    }

    private void drawArc(Canvas canvas, RectF rectF) {
        resetPaint();
        if (mArcGradient == null) {
            // Centred on the canvas with null positions, so the three colours are spread evenly
            // around the circle.
            mArcGradient = new SweepGradient(canvas.getWidth() / 2, canvas.getHeight() / 2, mGradientColor, null);

            Matrix m = new Matrix();
            // A sweep gradient begins at three o'clock; rotating it -90 degrees about the centre
            // moves that start to twelve o'clock, where the arc begins.
            m.setRotate(-90, canvas.getWidth() / 2, canvas.getHeight() / 2);
            mArcGradient.setLocalMatrix(m);
        }

        mPaint.setStrokeWidth(mStrokeWidth);
        mPaint.setShader(mArcGradient);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        // Starts at -90 (the top); useCenter false strokes only the rim, with no pie wedge.
        canvas.drawArc(rectF, -90, mDegree, false, mPaint);
    }

    private void drawPercentBg(Canvas canvas, RectF rectF) {
        resetPaint();
        if (mInsideCircleGradient == null)
            mInsideCircleGradient = new LinearGradient(rectF.right, rectF.bottom, rectF.left, rectF.top, mGradientColor[1], mGradientColor[2], Shader.TileMode.MIRROR);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setShader(mInsideCircleGradient);
        // Radius 0.85 of the ring's radius, so a gap is left between the disc and the ring.
        canvas.drawCircle(rectF.left + rectF.width() / 2, rectF.top + rectF.height() / 2, mRadius * 0.85f, mPaint);
    }

    private void drawPercentText(Canvas canvas, RectF rectF) {
        resetPaint();
        float width = rectF.width();
        float height = rectF.height();

        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, mTextSize, getContext().getResources().getDisplayMetrics());
        mPaint.setShader(null);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mTextColor);
        mPaint.setTextSize(textSize);
        mPaint.setTypeface(Typeface.DEFAULT_BOLD);
        // x centres the measured text width in the square. The baseline sits at half of (height +
        // font height) and is then raised 10 px; e.g. height 180 and font height 40 give 110 - 10
        // = 100 px below the top.
        canvas.drawText(mText, ((width - mPaint.measureText(mText)) / 2) + rectF.left, ((height + getFontHeight(textSize)) / 2) + rectF.top - 10, mPaint);
    }

    /**
     * A fresh Paint with only the size set, so the bold typeface is ignored. top is negative, so
     * descent - top is the full height, rounded up.
     */
    public int getFontHeight(float fontSize) {
        Paint paint = new Paint();
        paint.setTextSize(fontSize);
        Paint.FontMetrics fm = paint.getFontMetrics();
        return (int) Math.ceil(fm.descent - fm.top);
    }

    @NonNull
    private RectF getRectF(Canvas canvas) {
        // Square of side 2 * mRadius around the canvas centre; right and bottom mirror left and
        // top, e.g. width 200, radius 90 gives left 10, right 190.
        mRectF.left = (canvas.getWidth() / 2) - mRadius;
        mRectF.top = (canvas.getHeight() / 2) - mRadius;
        mRectF.right = (canvas.getWidth() - ((canvas.getWidth() / 2) - mRadius));
        mRectF.bottom = (canvas.getHeight()) - ((canvas.getHeight() / 2) - mRadius);
        return mRectF;
    }

    /**
     * Sweeps the ring over the fraction (0 to 1) of the full circle, counterclockwise from the top.
     */
    public void setPercent(float percent) {
        // Clamps to 0..1 and then negates, e.g. 0.25 gives -90 degrees and 1.5 gives -360.
        mDegree = -360f * Math.max(0f, Math.min(1f, percent));
        // postInvalidate lets this be called from a non-UI thread.
        postInvalidate();
    }

    /**
     * No redraw is requested; like the colour and stroke setters below, this takes effect on the
     * next draw.
     */
    public void setTextSize(int textSize) {
        this.mTextSize = textSize;
    }

    public void setText(String mText) {
        this.mText = mText;
        postInvalidate();
    }

    public void setTextColor(int textColor) {
        this.mTextColor = textColor;
    }

    public void setPaintColor(int paintColor) {
        this.mPaintColor = paintColor;
    }

    public void setGradientColor(int[] gradientColor) {
        this.mGradientColor = gradientColor;
    }

    /**
     * The radius only follows this new width at the next measure pass.
     */
    public void setOutCicleWidth(int width) {
        this.mStrokeWidth = width;
    }
}
