/*
 * Stand-in for FlycoTabLayout (com.flyco.tablayout, not served on Maven Central):
 * the shared row of equal-width tabs behind CommonTabLayout and SegmentTabLayout; a tap selects
 * a tab, restyles the row and tells the OnTabSelectListener.
 */
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.flyco.tablayout.listener.OnTabSelectListener;

abstract class TabStrip extends LinearLayout {

    static final int COLOR_SELECTED = Color.parseColor("#FF9800");
    static final int COLOR_NORMAL = Color.parseColor("#666666");

    private OnTabSelectListener listener;
    private int currentTab;

    TabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    /** Replaces all tabs with the given views, one per tab, and selects the first. */
    final void setTabViews(View[] tabs) {
        removeAllViews();
        for (int i = 0; i < tabs.length; i++) {
            final int position = i;
            View tab = tabs[i];
            tab.setOnClickListener(v -> onTabClick(position));
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        currentTab = tabs.length == 0 ? 0 : Math.min(currentTab, tabs.length - 1);
        updateTabStyles();
    }

    private void onTabClick(int position) {
        if (currentTab != position) {
            setCurrentTab(position);
            if (listener != null) {
                listener.onTabSelect(position);
            }
        } else if (listener != null) {
            listener.onTabReselect(position);
        }
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
        updateTabStyles();
    }

    private void updateTabStyles() {
        for (int i = 0; i < getChildCount(); i++) {
            styleTab(getChildAt(i), i == currentTab);
        }
    }

    abstract void styleTab(View tab, boolean selected);
}
