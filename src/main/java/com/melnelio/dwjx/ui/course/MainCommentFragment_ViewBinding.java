/*
 * Butter Knife binding for MainCommentFragment: the constructor looks up iv_praise into the
 * fragment's field and attaches debounced click listeners on tv_submit, ll_praise and ll_more that
 * call clickSubmit, clickPraise and clickMore. It keeps each clicked view so that unbind can later
 * detach its listener. unbind clears the fragment field and all three listeners, and it may run
 * only once.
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

public class MainCommentFragment_ViewBinding implements Unbinder {
    private MainCommentFragment target;

    private View viewMore;
    private View viewPraise;
    private View viewSubmit;

    @UiThread
    public MainCommentFragment_ViewBinding(final MainCommentFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the layout lacks iv_praise or it is not an ImageView.
        target.mIvPraise = Utils.findRequiredViewAsType(source, R.id.iv_praise, "field 'mIvPraise'", ImageView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_submit, "method 'clickSubmit'");
        viewSubmit = view;
        // The debouncing listener drops rapid repeat taps, so one tap posts one submission.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickSubmit();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_praise, "method 'clickPraise'");
        viewPraise = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickPraise(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_more, "method 'clickMore'");
        viewMore = view;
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
        MainCommentFragment target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mIvPraise = null;

        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
        viewPraise.setOnClickListener(null);
        viewPraise = null;
        viewMore.setOnClickListener(null);
        viewMore = null;
    }
}
