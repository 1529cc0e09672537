/*
 * A ViewPager that only starts horizontal drags near the right edge and refuses to be dragged
 * toward earlier pages. onInterceptTouchEvent defers to the pager's own interception only when the
 * touch x lies beyond mTouchArea, which is the screen width minus AVAILABLE_AREA. onTouchEvent
 * tracks the x change between move events and consumes rightward motion without passing it on, so
 * only leftward drags scroll. setBanLeftRightMove turns off both interception and touch handling.
 */
package com.melnelio.dwjx.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.melnelio.dwjx.base.util.AppLogger;
import com.melnelio.dwjx.util.ScreenUtils;

/**
 * 只允许手指从屏幕右边滑向左边的时候能够滑动的ViewPager
 * */
public class OnlySlideRightViewPager extends ViewPager {

    /**
     * Last x seen, updated on each move, so onTouchEvent's distance is a per-event step rather
     * than a total from the press.
     */
    int mStartX;
    /**
     * Highest page selected so far; onPageSelected only ever raises it.
     */
    int currentPosition;

    //默认只有手指从屏幕X正半轴200以内的区域的时候或则滑动的时候才响应左右滑动
    public static final int AVAILABLE_AREA = 200;
    private int mTouchArea;
    private int mScreenHeight;
    private int mScreenWidth;
    boolean isAllowTouch;
    private boolean isBanLeftRightMove;

    public OnlySlideRightViewPager(Context context) {
        super(context);
        init();
    }

    public OnlySlideRightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    private void init() {
        mScreenHeight = ScreenUtils.getScreenHeight(getContext());
        mScreenWidth = ScreenUtils.getScreenWidth(getContext());
        // With a 1080 px wide screen, only touches past x = 880 can be intercepted.
        mTouchArea = mScreenWidth - AVAILABLE_AREA;
        currentPosition = getCurrentItem();

        this.addOnPageChangeListener(new OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int position) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position >= currentPosition) {
                    currentPosition = position;
                }
            }
        });
    }

    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    public boolean onInterceptTouchEvent(MotionEvent event) {
        boolean flag = false;
        if (!isBanLeftRightMove) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // Recorded even outside the edge area so the first move step is measured from the
                // press point.
                mStartX = (int) event.getX();
            }
            // only intercept touches inside the right edge area
            if (event.getX() > mTouchArea) {
                // Inside the area the pager still decides, so a plain tap can reach child views.
                flag = super.onInterceptTouchEvent(event);
            }
        }
        return flag;

    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int distance = 0;
        boolean flag = false;
        AppLogger.d("onTouchEvent");
        // True from any event until an up arrives, even while movement is banned; reported by
        // isAllowTouch().
        isAllowTouch = true;
        // Masking strips the pointer index bits so the action compares against the plain
        // constants.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                int newX = (int) event.getX();
                // Example: previous x 500, new 520 gives 20, which is consumed; new 480 gives -20,
                // which goes to the pager.
                distance = newX - mStartX;
                mStartX = newX;
                break;
            case MotionEvent.ACTION_UP:
                isAllowTouch = false;
                break;
        }
        if (!isBanLeftRightMove) {
            AppLogger.d("onTouchEvent distance====" + distance);
//            if the finger slide right
            if (distance > 0) {
                flag = true;
            } else {
                // Down, up and leftward or still moves reach ViewPager, which scrolls and settles
                // the page on release.
                flag = super.onTouchEvent(event);
            }
        }
        return flag;

    }

    /**
     * Orientation 0 measures the area from the screen height, any other value from the width; both
     * sizes are read once in init.
     */
    public void setOrientation(int orientation) {
        if (orientation == 0) {
            mTouchArea = mScreenHeight - AVAILABLE_AREA;
        } else {
            mTouchArea = mScreenWidth - AVAILABLE_AREA;
        }
    }


    public boolean isBanLeftRightMove() {
        return isBanLeftRightMove;
    }

    public void setBanLeftRightMove(boolean banLeftRightMove) {
        isBanLeftRightMove = banLeftRightMove;
    }

    /**
     * 是否允许触摸
     */
    public boolean isAllowTouch() {
        return isAllowTouch;
    }
}
