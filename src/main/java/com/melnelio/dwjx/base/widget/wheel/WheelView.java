/*
 * Shows three adapter views, for current-1, current and current+1, and rebuilds all of them from
 * the adapter whenever the current index changes. Touch handling turns each 48 px of vertical drag
 * into a one-step move through setCurrentItem, which clamps the index and notifies change
 * listeners. Scroll listeners hear when a drag starts and finishes, and click listeners hear a
 * release that made no step. Until an adapter is set, the wheel is empty.
 */
package com.melnelio.dwjx.base.widget.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.melnelio.dwjx.base.widget.wheel.adapters.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Picker that shows the item before, at and after the current one; a vertical drag scrolls it and
 * a tap on the middle item reports a click.
 */
public class WheelView extends LinearLayout {

    /**
     * Raw pixels, not dp, so one step needs a shorter physical drag on denser screens.
     */
    private static final int STEP_PX = 48;

    private WheelViewAdapter viewAdapter;
    private int currentItem;
    private float downY;
    private boolean scrolling;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();
    private final List<OnWheelClickedListener> clickingListeners = new ArrayList<>();

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        viewAdapter = adapter;
        // Resets to the first item without telling change listeners.
        currentItem = 0;
        rebuild();
    }

    public WheelViewAdapter getViewAdapter() {
        return viewAdapter;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
            return;
        }
        // For example, with 5 items an index of 7 becomes 4 and -2 becomes 0; if the clamped index
        // equals the current one, nothing is rebuilt or reported.
        index = Math.max(0, Math.min(index, viewAdapter.getItemsCount() - 1));
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            // The views are rebuilt before listeners run, so the listeners see the new views in
            // place.
            rebuild();
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, old, currentItem);
            }
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public void addClickingListener(OnWheelClickedListener listener) {
        clickingListeners.add(listener);
    }

    private void rebuild() {
        // All children are dropped and made again with no convertView, so item views are never
        // reused between rebuilds.
        removeAllViews();
        if (viewAdapter == null) {
            return;
        }
        for (int i = currentItem - 1; i <= currentItem + 1; i++) {
            View item = i >= 0 && i < viewAdapter.getItemsCount()
                    ? viewAdapter.getItem(i, null, this) : viewAdapter.getEmptyItem(null, this);
            if (item != null) {
                // Neighbours are dimmed to 40% so the current item stands out.
                item.setAlpha(i == currentItem ? 1f : 0.4f);
                addView(item);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                // Returning true on down is what lets the view receive the move and up events that
                // follow.
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - downY;
                // A 100 px upward drag arriving in one move event still moves only one step,
                // because downY is then reset and the extra distance is dropped.
                if (Math.abs(dy) >= STEP_PX) {
                    if (!scrolling) {
                        scrolling = true;
                        for (OnWheelScrollListener listener : scrollingListeners) {
                            listener.onScrollingStarted(this);
                        }
                    }
                    // Dragging up (negative dy) moves to the next item and dragging down moves to
                    // the previous one; at either end setCurrentItem clamps and reports nothing.
                    setCurrentItem(currentItem + (dy < 0 ? 1 : -1));
                    downY = event.getY();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // scrolling is reset here, so the next gesture starts fresh.
                if (scrolling) {
                    scrolling = false;
                    for (OnWheelScrollListener listener : scrollingListeners) {
                        listener.onScrollingFinished(this);
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    for (OnWheelClickedListener listener : clickingListeners) {
                        listener.onItemClicked(this, currentItem);
                    }
                }
                return true;
        }
        return super.onTouchEvent(event);
    }
}
