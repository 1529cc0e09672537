/*
 * Fills the activity's mBack and mTitle from the back row and title views, searching the window's
 * decor view unless a root is given. No listeners are attached here; the activity wires its own
 * back click in onCreate. unbind nulls both fields and the stored target.
 */
package com.melnelio.dwjx.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnelio.dwjx.R;

public class IntegralDetailActivity_ViewBinding implements Unbinder {
    private IntegralDetailActivity target;

    @UiThread
    public IntegralDetailActivity_ViewBinding(IntegralDetailActivity activity) {
        // The decor view covers the whole window, so setContentView must have run before this
        // binding is made.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public IntegralDetailActivity_ViewBinding(IntegralDetailActivity activity, View source) {
        this.target = activity;
        activity.mBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field \'mBack\'", LinearLayout.class);
        activity.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field \'mTitle\'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IntegralDetailActivity activity = this.target;
        // target is nulled on the first call, so a second unbind throws instead of clearing again.
        if(activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            activity.mBack = null;
            activity.mTitle = null;
        }
    }
}
