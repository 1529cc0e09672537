/*
 * Stores a fragment, two course beans and a list position when a TipsDialog is set up. When the
 * dialog's right button is clicked, it replays all four to the fragment's onDeleteCustomCourse.
 */
package com.melnelio.dwjx.ui.custom;

import android.view.View;

import com.melnelio.dwjx.server.bean.custom.CustomCourseBean;
import com.melnelio.dwjx.server.bean.today.TodayCourseBean;
import com.melnelio.dwjx.widget.dialog.TipsDialog;

final class CustomCourseDeleteListener implements TipsDialog.OnClickRightBtnListener {
    private final CustomCourseFragment fragment;
    private final TodayCourseBean bean;
    private final CustomCourseBean courseBean;
    /**
     * The position is fixed when the listener is created; if the list shifts before the click, the
     * fragment still receives this original index.
     */
    private final int position;

    private CustomCourseDeleteListener(CustomCourseFragment fragment, TodayCourseBean bean, CustomCourseBean courseBean, int position) {
        this.fragment = fragment;
        this.bean = bean;
        this.courseBean = courseBean;
        this.position = position;
    }

    public static TipsDialog.OnClickRightBtnListener create(CustomCourseFragment fragment, TodayCourseBean bean, CustomCourseBean courseBean, int position) {
        return new CustomCourseDeleteListener(fragment, bean, courseBean, position);
    }

    @Override
    public void onClick(View view) {
        // The clicked view goes last, after the values captured at creation.
        fragment.onDeleteCustomCourse(bean, courseBean, position, view);
    }
}
