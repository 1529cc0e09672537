/*
 * Connects the activity's views to its code. It fills mTitle from tv_title and sends clicks on the
 * back row to clickBack through a debouncing listener. It keeps that back view so unbind can
 * detach the listener. unbind clears the references and may run only once.
 */
package com.melnelio.dwjx.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnelio.dwjx.R;

public class FragmentContainerActivity_ViewBinding implements Unbinder {
    private FragmentContainerActivity target;
    private View backView;

    @UiThread
    public FragmentContainerActivity_ViewBinding(FragmentContainerActivity target) {
        // Searches the whole window's decor view, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FragmentContainerActivity_ViewBinding(final FragmentContainerActivity target, View source) {
        this.target = target;
        // The description string names the field in the error that is raised when the view is
        // absent.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field \'mTitle\'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.ll_back, "method \'clickBack\'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clickBack();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FragmentContainerActivity target = this.target;
        // The first unbind nulls target, so any later call throws.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mTitle = null;
            backView.setOnClickListener(null);
            backView = null;
        }
    }
}
