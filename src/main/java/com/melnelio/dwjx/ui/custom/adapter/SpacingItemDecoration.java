/*
 * Gives every RecyclerView item the same margins, which the constructor takes in top, left,
 * bottom, right order. Optional rules zero the vertical margins of the first items and the left
 * margin of each row's first column.
 */
package com.melnelio.dwjx.ui.custom.adapter;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount = 1;
    private int left, top, right, bottom;
    private boolean removeLeftEdge = false;
    private boolean removeTopEdge = false;
    private int topEdgeCount = 0;

    public SpacingItemDecoration(int top, int left, int bottom, int right) {
        this.top = top;
        this.left = left;
        this.bottom = bottom;
        this.right = right;
    }

    public void setLeftEdgeRule(boolean removeLeftEdge, int spanCount) {
        this.removeLeftEdge = removeLeftEdge;
        this.spanCount = spanCount;
    }

    public void setTopEdgeRule(boolean removeTopEdge, int topEdgeCount) {
        this.removeTopEdge = removeTopEdge;
        this.topEdgeCount = topEdgeCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int itemPosition = parent.getChildAdapterPosition(view);
        outRect.left = left;
        outRect.top = top;
        outRect.bottom = bottom;
        outRect.right = right;
        if (removeTopEdge) {
            // With topEdgeCount 2, positions 0 and 1 lose both their top and bottom margins.
            if (itemPosition < topEdgeCount) {
                outRect.top = 0;
                outRect.bottom = 0;
            }
        }
        if (removeLeftEdge) {
            // spanCount must be positive. With 3 columns, positions 0, 3 and 6 lose their left
            // margin, and the default of 1 strips it from every item.
            if (itemPosition % spanCount == 0) {
                outRect.left = 0;
            }
        }
    }
}
