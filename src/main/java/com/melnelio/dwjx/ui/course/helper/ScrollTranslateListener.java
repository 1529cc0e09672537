/*
 * Shows or hides a toolbar view from RecyclerView scroll callbacks: onScrolledMove sums vertical
 * scroll in two running totals and compares the anchor view's screen Y with anchorBottom, sliding
 * the toolbar in from above or up and out with 300 ms translation animations. onIdleScroll resets
 * the upward total when scrolling stops, and findView looks up children inside the toolbar.
 */
package com.melnelio.dwjx.ui.course.helper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.support.annotation.IdRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class ScrollTranslateListener {
    // 被移动的布局
    private View toolbarView;
    // 停留在原地的布局
    private View anchorView;
    // 停留布局在屏幕上纵坐标的界限
    private int anchorBottom;

    // 向上滚动累计的临界值,小于该值时显示移动布局
    private static final int SCROLL_THRESHOLD = -300;
    // 向下滚动累计的临界值,大于该值时隐藏移动布局
    private static final int HIDE_DISTANCE = 100;
    /**
     * Reused for every getLocationOnScreen call; index 1 holds the anchor's Y.
     */
    private int[] location = new int[2];
    private int scrollUp;
    private int scrollDown;
    private ObjectAnimator hideAnimator;

    public static ScrollTranslateListener create(View toolbarView, View anchorView, int anchorBottom) {
        return new ScrollTranslateListener(toolbarView, anchorView, anchorBottom);
    }

    private ScrollTranslateListener(View toolbarView, View anchorView, int anchorBottom) {
        this.toolbarView = toolbarView;
        this.anchorView = anchorView;
        this.anchorBottom = anchorBottom;
    }

    public void onIdleScroll(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            scrollUp = 0;
        }
    }

    /**
     * {@link android.support.v7.widget.RecyclerView.OnScrollListener#onScrolled(RecyclerView, int, int)}
     */
    public void onScrolledMove(RecyclerView recyclerView, int dx, int dy) {
        if (anchorView == null)
            return;

        anchorView.getLocationOnScreen(location);
        int locationY = location[1];
        // scrollUp sums negative dy since the last positive one, and scrollDown sums positive dy
        // since the last non-positive one; for example dy values of -120, -100 and -90 bring
        // scrollUp to -310, past SCROLL_THRESHOLD.
        if (dy > 0) {
            scrollUp = 0;
        } else {
            scrollDown = 0;
        }
        scrollUp += dy;
        scrollDown += dy;
        // anchorView 的纵坐标不大于 anchorBottom 且向上滚动超过临界值，则 toolbarView 显示出来
        if (locationY <= anchorBottom && scrollUp < SCROLL_THRESHOLD) {
            // An already visible toolbar returns here, which also skips the hide check for this
            // call.
            if (toolbarView.getVisibility() == View.VISIBLE) return;
            // 向上滑动
            toolbarView.setVisibility(View.VISIBLE);
            ObjectAnimator.ofFloat(toolbarView, "translationY", -toolbarView.getMeasuredHeight(), 0)
                    .setDuration(300).start();
        }

        // anchorView 的纵坐标不小于 anchorBottom 或向下滚动超过临界值，则 toolbarView 隐藏起来
        if ((locationY >= anchorBottom || scrollDown > HIDE_DISTANCE) && toolbarView.getVisibility() != View.GONE
                && (hideAnimator == null || !hideAnimator.isRunning())) {
            // The running-animator check keeps repeated scroll events from restarting the hide;
            // the view becomes GONE only when the animation ends, so it stays VISIBLE until then.
            hideAnimator = ObjectAnimator.ofFloat(toolbarView, "translationY",
                    0, -toolbarView.getMeasuredHeight()).setDuration(300);
            hideAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    toolbarView.setVisibility(View.GONE);
                }
            });
            hideAnimator.start();
        }
    }

    /**
     * 在被移动的布局中查找子 View
     */
    public <T extends View> T findView(@IdRes int id) {
        // Returns null when the toolbar is not a ViewGroup; the cast to T is unchecked.
        return toolbarView instanceof ViewGroup ? (T) toolbarView.findViewById(id) : null;
    }
}
