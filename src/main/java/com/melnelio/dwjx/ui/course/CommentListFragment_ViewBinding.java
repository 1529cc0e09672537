/*
 * Binds the five views of a CommentListFragment's layout to its fields and the submit button to
 * submitComment, and clears all of them again in unbind. If a view is missing from source, its
 * lookup fails with an error that names the field or method.
 */
package com.melnelio.dwjx.ui.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnelio.dwjx.R;

public class CommentListFragment_ViewBinding implements Unbinder {
    private CommentListFragment target;

    private View submitView;

    @UiThread
    public CommentListFragment_ViewBinding(final CommentListFragment target, View source) {
        this.target = target;

        View view;
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
        target.mEtComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'mEtComment'", EditText.class);
        target.mRlComment = Utils.findRequiredViewAsType(source, R.id.rl_comment, "field 'mRlComment'", RelativeLayout.class);
        target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_submit, "method 'submitComment'");
        submitView = view;
        // DebouncingOnClickListener drops rapid repeated taps, so a quick double tap does not call
        // submitComment twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submitComment(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CommentListFragment target = this.target;
        // Unbinding twice throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fields are nulled so the fragment no longer holds views of a destroyed layout. Any
        // use of them after unbind fails with a NullPointerException.
        target.mSwipeRefreshLayout = null;
        target.mRecyclerView = null;
        target.mEtComment = null;
        target.mRlComment = null;
        target.mLlContent = null;

        submitView.setOnClickListener(null);
        submitView = null;

    }
}
