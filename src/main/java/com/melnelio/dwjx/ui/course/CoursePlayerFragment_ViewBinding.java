/*
 * Wires a CoursePlayerFragment to its inflated layout. The constructor looks up two image views
 * into the fragment's fields. It also attaches debounced click listeners to the praise and more
 * containers, which forward to clickPraise and clickMore. The container views are kept so unbind
 * can detach their listeners and clear the fragment's fields, and unbind may run only once after
 * construction.
 */
package com.melnelio.dwjx.ui.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnelio.dwjx.R;

public class CoursePlayerFragment_ViewBinding implements Unbinder {
    private CoursePlayerFragment target;

    /**
     * Held only so unbind can remove the listeners set on these views.
     */
    private View praiseView;
    private View moreView;

    @UiThread
    public CoursePlayerFragment_ViewBinding(final CoursePlayerFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with an error naming the quoted field when the id is
        // missing or the view is not an ImageView.
        target.mIvPraise = Utils.findRequiredViewAsType(source, R.id.iv_praise, "field 'mIvPraise'", ImageView.class);
        target.mIvSkip = Utils.findRequiredViewAsType(source, R.id.iv_right_bottom_btn, "field 'mIvSkip'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_praise, "method 'clickPraise'");
        praiseView = view;
        // The debouncing listener drops rapid repeat taps, so a quick burst of taps reaches
        // clickPraise once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickPraise(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_more, "method 'clickMore'");
        moreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickMore(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CoursePlayerFragment target = this.target;
        // A second unbind call ends up here because the first one set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mIvPraise = null;
        target.mIvSkip = null;

        praiseView.setOnClickListener(null);
        praiseView = null;
        moreView.setOnClickListener(null);
        moreView = null;
    }
}
