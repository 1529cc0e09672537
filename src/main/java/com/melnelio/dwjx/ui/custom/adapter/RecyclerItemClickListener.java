/*
 * Turns raw touches on a RecyclerView into item tap and long-press callbacks that subclasses
 * implement. Touch events go to a GestureDetectorCompat built in the constructor. Its
 * GestureListener finds the child view under each gesture's coordinates and passes that child's
 * ViewHolder to onItemClick or onItemLongClick.
 */
package com.melnelio.dwjx.ui.custom.adapter;

import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * @description RecycleView用于点击事件的设定
 */
public abstract class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

    private RecyclerView recyclerView;
    private GestureDetectorCompat gestureDetector;

    public RecyclerItemClickListener(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        this.gestureDetector = new GestureDetectorCompat(recyclerView.getContext(), new GestureListener());
    }

    public abstract void onItemClick(RecyclerView.ViewHolder childViewHolder);
    public abstract void onItemLongClick(RecyclerView.ViewHolder childViewHolder);

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        // The detector sees the event first, and returning false lets the RecyclerView and its
        // children keep handling the same events, so scrolling and child clicks still work.
        gestureDetector.onTouchEvent(e);
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        gestureDetector.onTouchEvent(e);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        // do nothing
    }

    private class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapUp(MotionEvent event) {
            // A tap on space that no child covers finds no view and fires no callback, but the tap
            // is still reported as handled.
            View childView = recyclerView.findChildViewUnder(event.getX(), event.getY());
            if (childView != null) {
                RecyclerView.ViewHolder childViewHolder = recyclerView.getChildViewHolder(childView);
                RecyclerItemClickListener.this.onItemClick(childViewHolder);
            }
            return true;
        }

        @Override
        public void onLongPress(MotionEvent event) {
            View childView = recyclerView.findChildViewUnder(event.getX(), event.getY());
            if (childView != null) {
                RecyclerView.ViewHolder childViewHolder = recyclerView.getChildViewHolder(childView);
                RecyclerItemClickListener.this.onItemLongClick(childViewHolder);
            }
        }
    }
}
