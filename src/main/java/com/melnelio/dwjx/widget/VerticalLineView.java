/*
 * Draws one dashed vertical line down the middle of the view. onLayout saves the view's bounds,
 * and onDraw uses their width and height to place the line.
 */
package com.melnelio.dwjx.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import com.melnelio.dwjx.R;

/**
 * 描述:垂直虚线
 */
public class VerticalLineView extends View {

    float mDashWidth;
    float mDashGap;

    Paint mPaint;
    private Rect mRect;

    public VerticalLineView(Context context) {
        super(context);
        init();
    }

    public VerticalLineView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VerticalLineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Bounds are in the parent's coordinates, but onDraw only uses their differences, so the
        // line lands in the view's own coordinates.
        mRect.left = left;
        mRect.top = top;
        mRect.right = right;
        mRect.bottom = bottom;
    }

    private void init() {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Dash and gap in pixels for this screen; at density 2.0 that is 6 px of line and then 12
        // px of gap.
        mDashWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, displayMetrics);
        mDashGap = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, displayMetrics);

        // 虚线效果需要软件绘制
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }
        mPaint = new Paint();
        mPaint.setColor(getContext().getResources().getColor(R.color.main_text_5c7));
        // The width is in pixels, not dp, so the line stays one pixel wide on every screen
        // density.
        mPaint.setStrokeWidth(1);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setAntiAlias(true);

        mPaint.setPathEffect(new DashPathEffect(new float[]{mDashWidth, mDashGap}, 0));

        mRect = new Rect();


    }

    @Override
    protected void onDraw(Canvas canvas) {

        // Horizontal center, for example 5.0 for a view 10 px wide.
        float x = (mRect.right - mRect.left) / 2.0f;

        // Runs from y 0 to the full view height, and since the dash phase is 0 the pattern starts
        // with a dash at the top.
        canvas.drawLine(x, 0, x, mRect.bottom + 0.0f - mRect.top, mPaint);
    }
}
