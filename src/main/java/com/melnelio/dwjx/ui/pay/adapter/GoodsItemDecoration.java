/*
 * Gives every RecyclerView item the same fixed margins, passed once to the constructor in the
 * order top, left, bottom, right. getItemOffsets copies them into outRect for each child whatever
 * its position, so the first and last items get the same spacing as the rest.
 */
package com.melnelio.dwjx.ui.pay.adapter;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GoodsItemDecoration extends RecyclerView.ItemDecoration {

    private int top;
    private int left;
    private int bottom;
    private int right;

    public GoodsItemDecoration(int top, int left, int bottom, int right) {
        this.top = top;
        this.left = left;
        this.bottom = bottom;
        this.right = right;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = left;
        outRect.top = top;
        outRect.bottom = bottom;
        outRect.right = right;
    }
}
