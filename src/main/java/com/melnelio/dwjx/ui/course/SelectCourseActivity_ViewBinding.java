/*
 * Butter Knife binding for SelectCourseActivity: it looks up tv_selected into the activity's field
 * and attaches a debounced click listener on tv_confirm that calls joinInPlan. unbind clears the
 * field and the listener, and it may run only once.
 */
package com.melnelio.dwjx.ui.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnelio.dwjx.R;

public class SelectCourseActivity_ViewBinding implements Unbinder {
    private SelectCourseActivity target;

    private View viewConfirm;

    @UiThread
    public SelectCourseActivity_ViewBinding(SelectCourseActivity target) {
        // For an activity, the search root is its window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectCourseActivity_ViewBinding(final SelectCourseActivity target, View source) {
        this.target = target;

        // Throws if the layout lacks tv_selected or it is not a TextView.
        target.mTvSelected = Utils.findRequiredViewAsType(source, R.id.tv_selected, "field 'mTvSelected'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'joinInPlan'");
        viewConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.joinInPlan();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectCourseActivity target = this.target;
        if (target == null) {
            // Unbinding twice throws because target is already null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTvSelected = null;

        viewConfirm.setOnClickListener(null);
        viewConfirm = null;
    }
}
