/*
 * Base for course page fragments. It requires the host to implement `CoursePageView`, reads the
 * `lazy_load` flag and a `CoursePageBean` from its arguments, and keeps the screen in landscape.
 */
package com.melnelio.dwjx.ui.course;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.melnelio.dwjx.BaseCompatFragment;
import com.melnelio.dwjx.base.util.AppLogger;
import com.melnelio.dwjx.server.bean.course.CoursePageBean;
import com.melnelio.dwjx.ui.course.callback.CoursePageView;
import com.melnelio.dwjx.util.ScreenUtils;

public class BaseChoiceFragment extends BaseCompatFragment {
    protected CoursePageView listener;
    protected CoursePageBean coursePage;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a host that does not implement `CoursePageView` throws at once, so
        // `listener` is never null after `onAttach`.
        if (context instanceof CoursePageView) {
            listener = (CoursePageView) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnCourseFragmentListener");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, lazy loading is off and `coursePage` stays null.
        lazyLoadEnabled = getArguments() != null && getArguments().getBoolean("lazy_load", false);
        coursePage = getArguments() != null ? (CoursePageBean) getArguments().getParcelable("param") : null;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // force the screen back to landscape when it turns to portrait
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            ScreenUtils.setOrientationLandscape(getActivity());
            AppLogger.d("game fragment portrait");
        } else {
            AppLogger.d("game fragment landscape");
        }
    }
}
