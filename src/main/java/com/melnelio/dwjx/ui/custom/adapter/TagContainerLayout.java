/*
 * setCourses copies a plan into allCourses, then rebuild makes one child view per real course
 * through CustomCourseTableAdapter and tags each view with its bean. Measuring and layout place
 * the tagged cells in weekday columns and stack them in CourseOrderComparator order. A drag edits
 * the tagged beans in place, marks the plan changed and rebuilds, and getSaveData then returns the
 * edited list. setWidth must come before setCourses, because it replaces the adapter without
 * rebuilding.
 */
package com.melnelio.dwjx.ui.custom.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.melnelio.dwjx.R;
import com.melnelio.dwjx.server.bean.custom.CustomCourseTableBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 课程编排表: four weekday columns (weekday 1-4), each a stack of category cells whose height is
 * coursecount weeks. Cells are built and coloured by CustomCourseTableAdapter. With dragging
 * enabled a long press picks a cell up and dropping it on another cell swaps the two places
 * (weekday and xh); the listener then gets the cell position and the new number of weeks.
 */
public class TagContainerLayout extends ViewGroup {

    /**
     * Fixed at four: onMeasure sizes four columns and onLayout skips any weekday outside 1 to 4.
     */
    private static final int COLUMNS = 4;

    private CustomCourseTableAdapter adapter;
    private int columnWidth;
    private int columnGap;
    /**
     * Height of the visible window used by autoScroll; 0 or less turns auto-scrolling off.
     */
    private int screenHeight;
    private boolean dragEnable;
    private OnItemSwapListener listener;

    /**
     * Holds its own copy of the list passed to setCourses; the list is copied but its beans are
     * not, and getSaveData returns these beans.
     */
    private final List<CustomCourseTableBean> allCourses = new ArrayList<>();
    private final List<View> cells = new ArrayList<>();
    /**
     * Set by a swap and cleared by setCourses; getSaveData returns nothing while it is false.
     */
    private boolean changed;

    /**
     * The cell picked up by a long press, or null when no drag is running; move and release
     * handling act only on this cell.
     */
    private View dragView;
    /**
     * Screen coordinates of the latest down event; move offsets are measured from them.
     */
    private float downRawX;
    private float downRawY;

    public TagContainerLayout(Context context) {
        this(context, null);
    }

    public TagContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Gap between columns, used in both measuring and layout.
        columnGap = context.getResources().getDimensionPixelSize(R.dimen.space_3_0);
    }

    public void setWidth(int colWidth) {
        this.columnWidth = colWidth;
        // Replaces the adapter without rebuilding, so setCourses has to follow for the new width
        // to take effect.
        this.adapter = new CustomCourseTableAdapter(getContext(), colWidth);
    }

    public void setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
    }

    public void setDragEnable(boolean dragEnable) {
        this.dragEnable = dragEnable;
    }

    public void setOnCustomCourseClickListener(OnItemSwapListener listener) {
        this.listener = listener;
    }

    public void setCourses(List<CustomCourseTableBean> courses) {
        // A null list counts as empty, and each call drops any unsaved swaps.
        allCourses.clear();
        if (courses != null) {
            allCourses.addAll(courses);
        }
        changed = false;
        rebuild();
    }

    /**
     * Number of week rows: the largest per-day sum of coursecount.
     */
    public int getMaxCount() {
        return adapter == null ? 0 : adapter.getTotalCount();
    }

    /**
     * The whole plan with its new weekday/xh values, or an empty list when nothing was moved.
     */
    public ArrayList<CustomCourseTableBean> getSaveData() {
        ArrayList<CustomCourseTableBean> result = new ArrayList<>();
        if (changed) {
            result.addAll(allCourses);
        }
        return result;
    }

    private void rebuild() {
        // Old cells go first, so the child views and the cells list always match the current plan.
        removeAllViews();
        cells.clear();
        if (adapter == null) {
            // If setWidth was never called, the adapter is built here with columnWidth 0.
            adapter = new CustomCourseTableAdapter(getContext(), columnWidth);
        }
        adapter.setCourses(allCourses);
        for (int position = 0; position < adapter.getItemCount(); position++) {
            CustomCourseTableBean bean = adapter.getItem(position);
            // Filler cells (no id) only pad a column; they are not shown.
            if (bean == null || bean.id <= 0) {
                continue;
            }
            CustomCourseTableAdapter.CourseTableViewHolder holder = adapter.createTableViewHolder(this, 0);
            adapter.bindTableViewHolder(holder, position);
            View cell = holder.itemView;
            // The tag carries the bean that swap edits, that findCellAt's result is read by, and
            // that onLayout sorts and places by.
            cell.setTag(bean);
            addCellListeners(cell);
            cells.add(cell);
            addView(cell);
        }
        requestLayout();
    }

    private void addCellListeners(View cell) {
        cell.setOnLongClickListener(v -> {
            if (!dragEnable) {
                return false;
            }
            dragView = v;
            // Draws the picked cell over its neighbours during the drag; onLayout goes by the
            // cells list, not child order, so this moves no cell.
            v.bringToFront();
            v.setAlpha(0.7f);
            ViewParent parent = getParent();
            if (parent != null) {
                // Keeps an enclosing scroll view from taking the moves that follow.
                parent.requestDisallowInterceptTouchEvent(true);
            }
            return true;
        });
        cell.setOnTouchListener((v, event) -> onCellTouch(v, event));
    }

    private boolean onCellTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                // Returning false leaves the event to the cell's own handling, which is what
                // detects the long press.
                return false;
            case MotionEvent.ACTION_MOVE:
                if (dragView == v) {
                    // Offset from the down point: a finger 40 px right of where it landed moves
                    // the cell 40 px right.
                    v.setTranslationX(event.getRawX() - downRawX);
                    v.setTranslationY(event.getRawY() - downRawY);
                    autoScroll(event.getRawY());
                    return true;
                }
                return false;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragView == v) {
                    float centerX = v.getLeft() + v.getTranslationX() + v.getWidth() / 2f;
                    // The drop point is the horizontal centre and at most half a week row down, so
                    // a tall cell is judged by its top row: with rows of 100 px a three-week cell
                    // uses top + 50, not its middle.
                    float centerY = v.getTop() + v.getTranslationY() + Math.min(v.getHeight() / 2f, cellUnit() / 2f);
                    // Translation is reset before any rebuild, so the cell goes back to its place
                    // when no target is hit.
                    v.setTranslationX(0);
                    v.setTranslationY(0);
                    v.setAlpha(1f);
                    dragView = null;
                    ViewParent parent = getParent();
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(false);
                    }
                    // A cancel only restores the cell; only a real release can swap.
                    if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                        View target = findCellAt(v, (int) centerX, (int) centerY);
                        if (target != null) {
                            swap(v, target);
                        }
                    }
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    /**
     * Scrolls the enclosing scroll view while a cell is dragged near the top or the bottom of the
     * visible area.
     */
    private void autoScroll(float rawY) {
        if (screenHeight <= 0 || !(getParent() instanceof View)) {
            return;
        }
        int[] location = new int[2];
        View scroller = (View) getParent();
        // Climbs to the nearest ancestor that can scroll either way; if none can, it stops at the
        // topmost View ancestor.
        while (scroller.getParent() instanceof View && !scroller.canScrollVertically(1) && !scroller.canScrollVertically(-1)) {
            scroller = (View) scroller.getParent();
        }
        scroller.getLocationOnScreen(location);
        int step = cellUnit();
        // Edge bands are one row high: with the scroller's top at 200, screenHeight 1000 and rows
        // of 100, a finger below 1100 scrolls down 50 and one above 300 scrolls up 50, once per
        // move event.
        if (rawY > location[1] + screenHeight - step) {
            scroller.scrollBy(0, step / 2);
        } else if (rawY < location[1] + step) {
            scroller.scrollBy(0, -step / 2);
        }
    }

    /**
     * Hit rects are in this layout's coordinates, like the point built from getLeft and getTop;
     * the first other cell containing the point wins.
     */
    private View findCellAt(View dragged, int x, int y) {
        Rect rect = new Rect();
        for (View cell : cells) {
            if (cell == dragged) {
                continue;
            }
            cell.getHitRect(rect);
            if (rect.contains(x, y)) {
                return cell;
            }
        }
        return null;
    }

    private void swap(View from, View to) {
        CustomCourseTableBean a = (CustomCourseTableBean) from.getTag();
        CustomCourseTableBean b = (CustomCourseTableBean) to.getTag();
        // Only weekday and xh trade places; each bean keeps its own coursecount, so per-day totals
        // and the row count can change.
        int weekday = a.weekday;
        int xh = a.xh;
        a.weekday = b.weekday;
        a.xh = b.xh;
        b.weekday = weekday;
        b.xh = xh;
        changed = true;
        // Looked up in allCourses before the rebuild; the listener gets this index and the new
        // getMaxCount.
        int position = allCourses.indexOf(a);
        rebuild();
        if (listener != null) {
            listener.onItemSwap(position, getMaxCount());
        }
    }

    private int cellUnit() {
        // One week row: the adapter's cell height plus a space_1_0 spacing.
        return adapter == null ? 0 : adapter.getCellHeight() + getResources().getDimensionPixelSize(R.dimen.space_1_0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: columns 200 px wide with a 10 px gap give 4 × 200 + 3 × 10 = 830 px.
        int width = columnWidth * COLUMNS + columnGap * (COLUMNS - 1);
        // Weeks times row height, e.g. 6 weeks at 100 px give 600 px, before padding.
        int height = getMaxCount() * cellUnit();
        for (View cell : cells) {
            LayoutParams lp = cell.getLayoutParams();
            // Each cell is measured exactly at the width and height in its layout params.
            cell.measure(MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Running bottom of each column; every placed cell pushes its column's next top down by
        // its own height.
        int[] columnTops = new int[COLUMNS];
        // cells are in the adapter order: by xh within each weekday
        List<View> sorted = new ArrayList<>(cells);
        // Sorting here instead of relying on child order keeps the stacks independent of
        // bringToFront.
        Collections.sort(sorted, (v1, v2) -> {
            CustomCourseTableBean b1 = (CustomCourseTableBean) v1.getTag();
            CustomCourseTableBean b2 = (CustomCourseTableBean) v2.getTag();
            return CourseOrderComparator.getInstance().compare(b1, b2);
        });
        for (View cell : sorted) {
            CustomCourseTableBean bean = (CustomCourseTableBean) cell.getTag();
            int column = bean.weekday - 1;
            // Cells with a weekday outside 1 to 4 are never positioned.
            if (column < 0 || column >= COLUMNS) {
                continue;
            }
            // Weekday 3 with 200 px columns and 10 px gaps starts at padding + 420.
            int left = getPaddingLeft() + column * (columnWidth + columnGap);
            int top = getPaddingTop() + columnTops[column];
            cell.layout(left, top, left + cell.getMeasuredWidth(), top + cell.getMeasuredHeight());
            columnTops[column] += cell.getMeasuredHeight();
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Children always get MarginLayoutParams, though onLayout does not read the margins.
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }
}
