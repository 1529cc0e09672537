/*
 * Binds CourseSearchHistoryFragment to its inflated view. Four layout fields are filled from the
 * source view: both tag grids, the hot section and the history section. Debounced clicks on
 * tv_clear go to clickClear. unbind nulls those fields and removes the click listener, and a
 * second unbind throws.
 */
package com.melnelio.dwjx.ui.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnelio.dwjx.R;

public class CourseSearchHistoryFragment_ViewBinding implements Unbinder {
    private CourseSearchHistoryFragment target;

    private View clearView;

    @UiThread
    public CourseSearchHistoryFragment_ViewBinding(final CourseSearchHistoryFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup fails with an error naming the quoted field if the id is missing or the view
        // has the wrong type, so the layout must contain all four ids.
        target.mHistoryRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'mHistoryRecyclerView'", RecyclerView.class);
        target.mHotRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_hot, "field 'mHotRecyclerView'", RecyclerView.class);
        target.mLlHotContent = Utils.findRequiredViewAsType(source, R.id.ll_hot_content, "field 'mLlHotContent'", LinearLayout.class);
        target.mRlHistoryContent = Utils.findRequiredViewAsType(source, R.id.rl_history_content, "field 'mRlHistoryContent'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_clear, "method 'clickClear'");
        // Kept so unbind can remove the click listener.
        clearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickClear(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CourseSearchHistoryFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is nulled first so a repeated unbind throws at the check above.
        this.target = null;

        target.mHistoryRecyclerView = null;
        target.mHotRecyclerView = null;
        target.mLlHotContent = null;
        target.mRlHistoryContent = null;

        clearView.setOnClickListener(null);
        clearView = null;
    }
}
