/*
 * Click listener that calls finishVideo on the CoursePlayerFragment it was built with; the clicked
 * view itself is not used.
 */
package com.melnelio.dwjx.ui.course;

import android.view.View;

final class CoursePlayerClickListener implements View.OnClickListener {
    private final CoursePlayerFragment fragment;

    private CoursePlayerClickListener(CoursePlayerFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(CoursePlayerFragment fragment) {
        return new CoursePlayerClickListener(fragment);
    }

    @Override
    public void onClick(View v) {
        fragment.finishVideo();
    }
}
