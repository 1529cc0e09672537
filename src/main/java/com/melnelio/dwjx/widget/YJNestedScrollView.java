/*
 * Scroll container that lets child views keep gestures that are mostly horizontal, shorter than 15
 * pixels on both axes, or that pull downward while already at the top, and otherwise takes
 * vertical drags for itself unless setNeedScroll(false) was called. The top flag is kept current
 * by the view tree scroll-changed callback, which is registered on attach and when children are
 * added, and removed on detach and when children are removed. Gesture totals reset on each
 * ACTION_DOWN and grow on every ACTION_MOVE.
 */
package com.melnelio.dwjx.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;

public class YJNestedScrollView extends NestedScrollView implements ViewTreeObserver.OnScrollChangedListener{
    public YJNestedScrollView(Context context) {
        super(context);
    }

    public YJNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YJNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Total absolute travel on each axis since the last ACTION_DOWN, plus the previous pointer
     * position that each move step is measured from.
     */
    private float xDistance, yDistance, xLast, yLast;

    /**
     * When false, move events are never intercepted, because the ACTION_MOVE branch returns
     * without asking the base class.
     */
    private boolean isNeedScroll = true;
    
    /**
     * True only when getScrollY() was 0 at the last scroll-change callback; it keeps its last
     * value until a callback arrives.
     */
    private boolean isScrollTop;
    
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean result = false;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                yDistance = 0f;
                xDistance = 0f;
                xLast = ev.getX();
                yLast = ev.getY();
                break;
            // This branch always returns directly, so the base class never decides interception
            // for move events.
            case MotionEvent.ACTION_MOVE:
                final float curX = ev.getX();
                final float curY = ev.getY();

                // A positive step means the finger is moving down. The early return below skips
                // updating xLast and yLast, so the next step is measured from the older point.
                float detY = curY - yLast;
                if(detY > 0 && isScrollTop){// 在顶部，不拦截
                    return result;
                }
                
                // Absolute steps are summed, so back-and-forth jitter adds to the totals rather
                // than cancelling out.
                xDistance += Math.abs(curX - xLast);
                yDistance += Math.abs(curY - yLast);
               
                xLast = curX;
                yLast = curY;
                // Example: steps of (3,10) then (2,8) give totals x=5, y=18; y passes 15 and
                // exceeds x, so the move is taken. Totals x=20, y=12 stay with the child.
                if (xDistance > yDistance || (xDistance <= 15 && yDistance <= 15)) {
                    return result;
                }

                if(isNeedScroll){
                    result = true;
                }
                return result;
            case MotionEvent.ACTION_UP:
                break;
        }

        // For DOWN, UP and other actions result is still false, so the base class decides and
        // still sees the gesture start.
        return result || super.onInterceptTouchEvent(ev);
    }

    public void setNeedScroll(boolean isNeedScroll) {
        this.isNeedScroll = isNeedScroll;
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        getViewTreeObserver().removeOnScrollChangedListener(this);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        getViewTreeObserver().addOnScrollChangedListener(this);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing first avoids a second registration when onViewAdded has already added this
        // listener.
        getViewTreeObserver().removeOnScrollChangedListener(this);
        getViewTreeObserver().addOnScrollChangedListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(this);
        super.onDetachedFromWindow();
    }

    @Override
    public void onScrollChanged() {
        // The callback fires for scrolls anywhere in the view tree, so the flag always rereads
        // this view's own offset.
        if(getScrollY() == 0){
            isScrollTop= true;
        }else {
            isScrollTop = false;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
