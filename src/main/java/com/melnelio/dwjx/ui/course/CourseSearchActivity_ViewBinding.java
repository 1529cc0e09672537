/*
 * Binds CourseSearchActivity's input field and sends debounced clicks on the cancel view to
 * clickCancel. unbind clears the field and detaches the listener, and it can be called only once.
 */
package com.melnelio.dwjx.ui.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnelio.dwjx.R;

public class CourseSearchActivity_ViewBinding implements Unbinder {
    private CourseSearchActivity target;

    private View cancelView;

    @UiThread
    public CourseSearchActivity_ViewBinding(CourseSearchActivity target) {
        // Looks views up from the window's decor view, so the layout must already be set when this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CourseSearchActivity_ViewBinding(final CourseSearchActivity target, View source) {
        this.target = target;

        View view;
        target.mEtInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'mEtInput'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'clickCancel'");
        // Kept so unbind can remove the click listener.
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickCancel(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying target and then nulling it makes a repeated unbind throw instead of touching
        // cleared views.
        CourseSearchActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mEtInput = null;

        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
