/*
 * Gives RecyclerView items gap offsets. In grid layouts it splits mSpace between two neighbouring
 * columns, giving even items (counted after the adapter's header views) a right inset and odd ones
 * a left inset. In other layouts it puts mSpace below each item, except headers and items of view
 * type 1 in a multi-type adapter. For GridLayoutManager it also counts the items in the last row,
 * and when the item count changes it posts a redecoration of all items.
 */
package com.melnelio.dwjx.widget;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 课程分界线
 */
public class SpacesCourseDecoration extends RecyclerView.ItemDecoration {

    // 到中间分界线的距离
    private int mSpace;
    /**
     * mSpace divided by the span count in integer division; space 20 over 2 spans gives 10.
     */
    private int mRadixX;
    private int mItemCountInLastLine;
    /**
     * Starts at -1 so the first pass always counts as a change in item count.
     */
    private int mOldItemCount = -1;
    private int mSpanCount;

    public SpacesCourseDecoration(int space, int spanCount) {
        this.mSpace = space;
        this.mSpanCount = spanCount;
        mRadixX = mSpace / mSpanCount;
    }

    public SpacesCourseDecoration(int space) {
        this(space, 1);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        int itemCount = state.getItemCount();
        int spanSize, spanIndex;
        int position = layoutParams.getViewLayoutPosition();
        if (layoutParams instanceof GridLayoutManager.LayoutParams) {
            GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) layoutParams;
            spanSize = lp.getSpanSize();
            spanIndex = lp.getSpanIndex();

            // Recounts at position 0 or when the item count changed; single-column grids skip the
            // count.
            if (((position == 0 || mOldItemCount != itemCount)) && mSpanCount > 1) {
                // Scans the last mSpanCount positions; span index 0 starts a new row, so the count
                // restarts at 1. Example: 7 items in 3 spans give indices 1, 2, 0 for positions 4
                // to 6, counting 1, 2, then 1.
                int lastLinePostion = itemCount - mSpanCount;
                int itemCountInLastLine = 0;
                for (int i = lastLinePostion; i < itemCount; i++) {
                    int index = ((GridLayoutManager) parent.getLayoutManager()).getSpanSizeLookup().getSpanIndex(i, mSpanCount);
                    if (index == 0) {
                        itemCountInLastLine = 1;
                    } else {
                        ++itemCountInLastLine;
                    }
                }
                mItemCountInLastLine = itemCountInLastLine;

                if (mOldItemCount != itemCount) {
                    //防止数据add或remove时， DecorationView的焦点有时候乱的问题。
                    mOldItemCount = itemCount;
                    if (position != 0) {
                        // Posting runs the invalidation after the current layout pass, so every
                        // item's offsets are recomputed with the new count.
                        parent.post(() -> parent.invalidateItemDecorations());
                    }
                }
            }

        } else if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
            // A full-span item takes the whole span count.
            spanSize = ((StaggeredGridLayoutManager.LayoutParams) layoutParams).isFullSpan() ? mSpanCount : 1;
            spanIndex = ((StaggeredGridLayoutManager.LayoutParams) layoutParams).getSpanIndex();

        } else {
            spanSize = 1;
            spanIndex = 0;

        }

        // No offsets are set for inconsistent span data, such as a span size larger than the
        // configured count.
        if (spanSize < 1 || spanIndex < 0 || spanSize > mSpanCount) {
            return;
        }

        int headTotal = parent.getAdapter() instanceof BaseQuickAdapter ?
                ((BaseQuickAdapter) parent.getAdapter()).getHeaderLayoutCount() : 0;
        if (layoutParams instanceof GridLayoutManager.LayoutParams || layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
            // Example: space 20, 2 spans, no headers: position 0 in span 0 gets right = 10 + 10 *
            // 0 = 10, position 1 in span 1 gets left = 20 - 10 = 10, making a 20 px gap.
            if ((position - headTotal) % 2 == 0) {
                outRect.right = mRadixX + mRadixX * (spanIndex + spanSize - 1) ;
            } else {
                outRect.left = mSpace - mRadixX * spanIndex ;
            }
        } else {

            if (position < headTotal) {
                // headers get no bottom offset
                outRect.bottom = 0;
            } else {
                // item view type 1 gets no bottom space and overlaps the previous item's space
                if (parent.getAdapter() instanceof BaseMultiItemQuickAdapter
                        && ((BaseMultiItemQuickAdapter) parent.getAdapter()).getItemViewType(position) == 1) {
                    outRect.bottom = 0;
                    // A negative top pulls the item over the previous item's bottom space; this
                    // applies only from position headTotal + 2 onward.
                    if (headTotal + 1 < position) {
                        outRect.top = -mSpace;
                    }
                } else {
                    outRect.bottom = mSpace;
                }
            }
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Nothing extra is drawn; the gaps come only from the offsets.
        super.onDraw(c, parent, state);
    }

}
