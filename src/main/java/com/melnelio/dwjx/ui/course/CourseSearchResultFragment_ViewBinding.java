/*
 * Binds CourseSearchResultFragment's RecyclerView and SwipeRefreshLayout from the source view.
 * unbind nulls both fields and throws if the bindings were already cleared. There are no click
 * listeners to detach.
 */
package com.melnelio.dwjx.ui.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnelio.dwjx.R;

public class CourseSearchResultFragment_ViewBinding implements Unbinder {
    private CourseSearchResultFragment target;

    @UiThread
    public CourseSearchResultFragment_ViewBinding(CourseSearchResultFragment target, View source) {
        this.target = target;

        // A missing id or a mismatched view type fails here with an error naming the quoted field.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CourseSearchResultFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target before the fields makes a second unbind hit the exception above.
        this.target = null;

        target.mRecyclerView = null;
        target.mSwipeRefreshLayout = null;
    }
}
