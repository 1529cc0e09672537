/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library, not served on Maven Central):
 * a RecyclerView touch listener that reports a tap on a data row of a BaseQuickAdapter.
 */
package com.chad.library.adapter.base.listener;

import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public abstract class OnItemClickListener implements RecyclerView.OnItemTouchListener {

    private GestureDetector gestureDetector;

    public abstract void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position);

    /**
     * Clicks on the child views a holder registered with addOnClickListener. Does nothing unless
     * overridden.
     */
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        // Child clicks go through the adapter's OnItemChildClickListener, which is set to this
        // object on the first touch if none is set yet. The library's SimpleClickListener instead
        // hit-tests the child ids that holders registered.
        if (rv.getAdapter() instanceof BaseQuickAdapter
                && ((BaseQuickAdapter) rv.getAdapter()).getOnItemChildClickListener() == null) {
            ((BaseQuickAdapter) rv.getAdapter()).setOnItemChildClickListener(this::onItemChildClick);
        }
        if (gestureDetector == null) {
            gestureDetector = new GestureDetector(rv.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent event) {
                    return handleTap(rv, event);
                }
            });
        }
        gestureDetector.onTouchEvent(e);
        return false;
    }

    private boolean handleTap(RecyclerView rv, MotionEvent e) {
        View child = rv.findChildViewUnder(e.getX(), e.getY());
        if (child == null || !(rv.getAdapter() instanceof BaseQuickAdapter)) {
            return false;
        }
        BaseQuickAdapter adapter = (BaseQuickAdapter) rv.getAdapter();
        RecyclerView.ViewHolder holder = rv.getChildViewHolder(child);
        int position = holder.getLayoutPosition() - adapter.getHeaderLayoutCount();
        if (position < 0 || position >= adapter.getData().size()
                || clickableChildUnder(child, e.getX() - child.getLeft(), e.getY() - child.getTop())) {
            return false;
        }
        onSimpleItemClick(adapter, child, position);
        return true;
    }

    /** A tap on a row's own clickable view (a child click) is not a tap on the row. */
    private static boolean clickableChildUnder(View view, float x, float y) {
        if (!(view instanceof android.view.ViewGroup)) {
            return false;
        }
        android.view.ViewGroup group = (android.view.ViewGroup) view;
        for (int i = group.getChildCount() - 1; i >= 0; i--) {
            View c = group.getChildAt(i);
            if (c.getVisibility() == View.VISIBLE && x >= c.getLeft() && x < c.getRight()
                    && y >= c.getTop() && y < c.getBottom()) {
                return c.hasOnClickListeners()
                        || clickableChildUnder(c, x - c.getLeft(), y - c.getTop());
            }
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
