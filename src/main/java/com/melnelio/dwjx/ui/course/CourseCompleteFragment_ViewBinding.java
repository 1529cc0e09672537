/*
 * Binds the text, image, container and wave views of a CourseCompleteFragment to its fields, and
 * the complete and share buttons to clickComplete and clickShare. unbind undoes all of it. If any
 * of these ids is missing from source, the lookup throws with the member's name in the message.
 */
package com.melnelio.dwjx.ui.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnelio.dwjx.R;
import com.melnelio.dwjx.widget.WaveView;

public class CourseCompleteFragment_ViewBinding implements Unbinder {
    private CourseCompleteFragment target;

    private View completeView;
    private View shareView;

    @UiThread
    public CourseCompleteFragment_ViewBinding(final CourseCompleteFragment target, View source) {
        this.target = target;

        View view;
        target.mTvPower = Utils.findRequiredViewAsType(source, R.id.tv_power, "field 'mTvPower'", TextView.class);
        target.mTvTotalPower = Utils.findRequiredViewAsType(source, R.id.tv_total_power, "field 'mTvTotalPower'", TextView.class);
        target.mIvStarBg = Utils.findRequiredViewAsType(source, R.id.iv_star_bg, "field 'mIvStarBg'", ImageView.class);
        target.mRlContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'mRlContainer'", RelativeLayout.class);
        target.mWaveView = Utils.findRequiredViewAsType(source, R.id.wave_view, "field 'mWaveView'", WaveView.class);
        // The same local variable is reused for each button, and each button's reference is kept
        // in its own field so unbind can detach it.
        view = Utils.findRequiredView(source, R.id.btn_complete, "method 'clickComplete'");
        completeView = view;
        // The debouncing listener drops rapid repeated taps, and the handler takes no view
        // argument.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickComplete();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_share, "method 'clickShare'");
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickShare();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CourseCompleteFragment target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields means any use of these views after unbind fails with a
        // NullPointerException.
        target.mTvPower = null;
        target.mTvTotalPower = null;
        target.mIvStarBg = null;
        target.mRlContainer = null;
        target.mWaveView = null;

        completeView.setOnClickListener(null);
        completeView = null;
        shareView.setOnClickListener(null);
        shareView = null;

    }
}
