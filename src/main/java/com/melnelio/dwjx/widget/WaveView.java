/*
 * Animates three filled sine waves that scroll sideways at different speeds. onSizeChanged fills
 * one sine table across the view width, which all three waves share, so drawing depends on a size
 * change having happened first. Each frame draws one vertical line per pixel column from each
 * wave's crest down to the bottom edge, then moves each wave's start index on by its speed and
 * schedules the next frame. onPause stops that rescheduling and onResume restarts it.
 */
package com.melnelio.dwjx.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DrawFilter;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.melnelio.dwjx.R;

public class WaveView extends View {
    /*****一般属性******/
    private float mAmplitude = 20f;// 振幅
    private int mYOffset = 0;//y偏移
    /**
     * Holds one sample per pixel column, and its length equals mWidth.
     */
    private float[] mYPositions;//y坐标位置,


    /*******绘制相关*****/
    private float mAngularFrequency;//角频率
    private int mOneWaveColor;//第一条波的颜色
    private int mTwoWaveColor;//第二条波的颜色
    private int mThreeWaveColor;//第三条波的颜色
    /**
     * Base height above the bottom edge; a wave's top in a column sits at mHeight minus this value
     * minus that column's sample.
     */
    private int mOneWaveHeight;//Y轴的位置-波的高度
    private int mTwoWaveHeight;//Y轴的位置-波的高度
    private int mThreeWaveHeight;//Y轴的位置-波的高度
    /**
     * Index into mYPositions that each wave reads at column 0; onDraw moves it on every frame and
     * wraps it back to 0.
     */
    private int mOneMoveDistance;//开始的位置
    private int mTwoMoveDistance;//开始的位置
    private int mThreeMoveDistance;//开始的位置
    private int mOneWaveMoveSpeed;
    private int mTwoWaveMoveSpeed;
    private int mThreeWaveMoveSpeed;
    private Paint mPaint;
    private int mWidth;
    private int mHeight;
    private DrawFilter mDrawFilter;
    /**
     * Set by onPause so onDraw stops scheduling frames; a frame that is already posted still draws
     * once.
     */
    private boolean stopWaveMove;
    /**
     * Only the very first frame waits 2000 ms before the next redraw.
     */
    private boolean firstDraw = true;


    public WaveView(Context context) {
        super(context);
        init(null);
    }

    public WaveView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public WaveView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        mOneWaveMoveSpeed = getResources().getDimensionPixelOffset(R.dimen.space_5_0);
        mTwoWaveMoveSpeed = getResources().getDimensionPixelOffset(R.dimen.space_6_0);
        mThreeWaveMoveSpeed = getResources().getDimensionPixelOffset(R.dimen.space_7_0);
        // The first wave defaults lower than the other two, so the waves behind it still show
        // above it.
        mOneWaveHeight = getResources().getDimensionPixelOffset(R.dimen.height_100);
        mTwoWaveHeight = mThreeWaveHeight = getResources().getDimensionPixelOffset(R.dimen.height_120);
        if (null != attrs) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.WaveView);

            // Attributes are read by their position in R.styleable.WaveView, and any that are
            // missing keep the defaults set above, with amplitude staying 20 px.
            mOneWaveHeight = typedArray.getDimensionPixelOffset(0, mOneWaveHeight);
            mTwoWaveHeight = typedArray.getDimensionPixelOffset(1, mTwoWaveHeight);
            mThreeWaveHeight = typedArray.getDimensionPixelOffset(2, mThreeWaveHeight);
            mAmplitude = typedArray.getDimension(3, mAmplitude);
            typedArray.recycle();

        }
        mOneWaveColor = getResources().getColor(R.color.white);
        mTwoWaveColor = mThreeWaveColor = Color.parseColor("#CCF0F5");

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mOneWaveColor);
        // Applied to the canvas in onDraw to add anti-alias and bitmap filtering to every draw
        // call.
        mDrawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.setDrawFilter(mDrawFilter);
        // Count the columns that have already wrapped back to the start of the table for each
        // wave.
        int mOneIndex = 0;
        int mTwoIndex = 0;
        int mThreeIndex = 0;

        for (int i = 0; i < mWidth; i++) {
            // The third wave is drawn first and the first wave last, so later lines paint over
            // earlier ones where they overlap.
            mPaint.setColor(mThreeWaveColor);
            // Past the end of the table, reading continues from index 0. With width 300 and start
            // 250, columns 0 to 49 read samples 250 to 299, and column 50 reads sample 0; because
            // the width holds three full periods, the seam lines up.
            if (mThreeMoveDistance + i < mWidth) {
                canvas.drawLine(
                        i,
                        mHeight - mYPositions[mThreeMoveDistance + i] - mThreeWaveHeight,
                        i,
                        mHeight,
                        mPaint
                );
            } else {
                canvas.drawLine(
                        i,
                        mHeight - mYPositions[mThreeIndex] - mThreeWaveHeight,
                        i,
                        mHeight,
                        mPaint
                );

                mThreeIndex++;
            }

            mPaint.setColor(mTwoWaveColor);
            if (mTwoMoveDistance + i < mWidth) {
                canvas.drawLine(
                        i,
                        mHeight - mYPositions[mTwoMoveDistance + i] - mTwoWaveHeight,
                        i,
                        mHeight,
                        mPaint
                );
            } else {
                canvas.drawLine(
                        i,
                        mHeight - mYPositions[mTwoIndex] - mTwoWaveHeight,
                        i,
                        mHeight,
                        mPaint
                );
                mTwoIndex++;

            }

            mPaint.setColor(mOneWaveColor);
            if (mOneMoveDistance + i < mWidth) {
                canvas.drawLine(
                        i,
                        mHeight - mYPositions[mOneMoveDistance + i] - mOneWaveHeight,
                        i,
                        mHeight,
                        mPaint
                );
            } else {
                canvas.drawLine(
                        i,
                        mHeight - mYPositions[mOneIndex] - mOneWaveHeight,
                        i,
                        mHeight,
                        mPaint
                );
                mOneIndex++;

            }

        }


        // Raising the start index by the speed makes the wave appear to slide left on each frame.
        mOneMoveDistance = mOneMoveDistance + mOneWaveMoveSpeed;//开始的位置
        mTwoMoveDistance = mTwoMoveDistance + mTwoWaveMoveSpeed;//开始的位置
        mThreeMoveDistance = mThreeMoveDistance + mThreeWaveMoveSpeed;//开始的位置
        // A start that passes the width wraps back to 0. A start exactly equal to the width draws
        // the same as 0, since every column then reads from the wrapped index.
        if (mOneMoveDistance >= mWidth || mOneMoveDistance < 0) {
            mOneMoveDistance = 0;
        }
        if (mTwoMoveDistance > mWidth || mTwoMoveDistance < 0) {
            mTwoMoveDistance = 0;
        }
        if (mThreeMoveDistance > mWidth || mThreeMoveDistance < 0) {
            mThreeMoveDistance = 0;
        }

        if (!stopWaveMove) {
            if (firstDraw) {
                // Each frame schedules the next one, so the loop goes on until onPause sets
                // stopWaveMove.
                postInvalidateDelayed(2000);
                firstDraw = false;
            } else {
                postInvalidateDelayed(200);
            }

        }

    }

    /**
     * Clears the stop flag and posts a frame, which restarts the loop in onDraw.
     */
    public void onResume() {
        stopWaveMove = false;
        postInvalidateDelayed(200);
    }

    public void onPause() {
        stopWaveMove = true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = w;
        mHeight = h;
        // Rebuilt on every size change. The second and third waves start at half and a third of
        // the width, so the waves begin out of step.
        mYPositions = new float[mWidth];

        mTwoMoveDistance = mWidth / 2;//开始的位置
        mThreeMoveDistance = mWidth / 3;//开始的位置
        // For width 300 this is π/50, so sample 25 is a crest at plus the amplitude and sample 75
        // is a trough.
        mAngularFrequency = (float) (2 * Math.PI / mWidth) * 3;//宽度内三个完整波形

        for (int i = 0; i < mWidth; i++) {
            mYPositions[i] = (float) (mAmplitude * Math.sin(mAngularFrequency * i) + mYOffset);
        }

    }
}
