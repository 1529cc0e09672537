/*
 * Click listener that forwards each click, with the clicked view, to
 * CourseListActivity.onPublishTimeClick.
 */
package com.melnelio.dwjx.ui.course;

import android.view.View;

final class CourseListItemClickListener implements View.OnClickListener {
    private final CourseListActivity activity;

    private CourseListItemClickListener(CourseListActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(CourseListActivity activity) {
        return new CourseListItemClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        // The view goes on unchanged, so one listener can be set on several views.
        activity.onPublishTimeClick(v);
    }
}
