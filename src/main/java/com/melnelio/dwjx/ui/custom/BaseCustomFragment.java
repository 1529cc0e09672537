/*
 * Gives subclass fragments shared ways to open a course through a CourseEnterController, or to
 * open a web page. The controller is created in onCreate, so the enter methods only work after
 * onCreate; before that the field is null.
 */
package com.melnelio.dwjx.ui.custom;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.melnelio.dwjx.BaseCompatFragment;
import com.melnelio.dwjx.server.bean.today.TodayCourseBean;
import com.melnelio.dwjx.ui.WebViewActivity;
import com.melnelio.dwjx.ui.course.helper.CourseEnterController;

public class BaseCustomFragment extends BaseCompatFragment {

    CourseEnterController courseEnterController;

    private int pendingType;

    /**
     * Type 2 counts as review. With courseStatus -1, pendingType becomes 2 for review and 1 for
     * any other type; other statuses leave it unchanged.
     */
    public void enterCourseByType(int type, long courseId, int courseStatus, boolean isParent) {
        boolean isReview = type == 2;
        if (courseStatus == -1) {
            pendingType = isReview ? 2 : 1;
        }
        courseEnterController.enterCourseById(courseId, type, isParent, -1, -1,
                type, courseStatus, false);
    }

    public void enterTodayCourse(TodayCourseBean bean) {
        courseEnterController.enterCourse(bean.getCourseBean(), 0);
    }

    /**
     * Null or empty URLs are ignored.
     */
    public void openWebPage(String url) {
        if (!TextUtils.isEmpty(url)) {
            WebViewActivity.startWithUrlAndRefresh(getContext(), url, false);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        courseEnterController = new CourseEnterController(this);
    }
}
