/*
 * Carries a request to open a course through its checks to the right screen: enterCourse and
 * enterCourseWithIndex feed enterCourseChecked, which blocks paid, unstudied courses for
 * non-members, then enterCourseById detours through a game limit request for category 2 before
 * loadCourseDetail fetches the detail. GameLimitCallback and CourseDetailResponseCallback answer
 * asynchronously and call back into this controller, ending in openCourseScreen. The fragment
 * field is shared with those callbacks, which use it for progress, toasts and contexts and stop
 * when it is null or detached.
 */
package com.melnelio.dwjx.ui.course.helper;

import com.melnelio.dwjx.BaseCompatFragment;
import com.melnelio.dwjx.base.server.LoginManager;
import com.melnelio.dwjx.base.util.XLTToast;
import com.melnelio.dwjx.server.CourseApi;
import com.melnelio.dwjx.server.ServerApi;
import com.melnelio.dwjx.server.bean.course.CourseBean;
import com.melnelio.dwjx.server.bean.course.CoursePageBean;
import com.melnelio.dwjx.server.bean.course.req.ReqCourseDetail;
import com.melnelio.dwjx.server.bean.course.rsp.RspCourseDetail;
import com.melnelio.dwjx.ui.course.CourseDetailActivity;
import com.melnelio.dwjx.ui.course.DownloadActivity;

public class CourseEnterController {

    BaseCompatFragment fragment;

    public CourseEnterController(BaseCompatFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 用户将要进入一个课程
     * <h3>流程：</h3>
     * <li> {@link #enterCourseChecked(CourseBean, int, int, int, int, boolean)} 检查用户是否可以学习
     * <li> {@link #loadCourseDetail(long, int, int, int, int, boolean, boolean)}
     * <li> {@link #openCourseScreen(int, int, int, int, boolean, boolean, RspCourseDetail)}
     */
    public void enterCourse(CourseBean item, int chapterIndex) {
        // Index -1 is passed for displayType, courseIndex and chapterIndex, and the given
        // chapterIndex lands in the bcIndex slot; for example enterCourse(bean, 0) passes (-1, -1,
        // -1, 0).
        enterCourseChecked(item, -1, -1, -1, chapterIndex, false);
    }

    public void enterCourseWithIndex(CourseBean bean, int displayType, int courseIndex, int chapterIndex, int bcIndex) {
        enterCourseChecked(bean, displayType, courseIndex, chapterIndex, bcIndex, false);
    }

    /**
     * {@link #enterCourseById(long, int, boolean, int, int, int, int, boolean)}
     * 在这个方法检查用户是否为会员
     */
    public void enterCourseChecked(CourseBean bean, int displayType, int courseIndex, int chapterIndex, int bcIndex,
            boolean fromDownload) {
        // Members and calls from downloads skip the check; otherwise only isPay not 0 together
        // with isStudy not 1 blocks, so isPay 1 with isStudy 0 shows the toast and stops, while
        // isStudy 1 continues.
        if (!LoginManager.getUserInfo2().isVip() && !fromDownload) {
            if ((bean.getIsPay() != 0) && (bean.getIsStudy() != 1) && !LoginManager.getUserInfo2().isVip()
                    && !fromDownload) {
                XLTToast.makeText(fragment.getContext(), "您还不是会员哦", 0).show();
                return;
            } else {
                // fromList is true only when the bean's displayType is 1; the displayType argument
                // is a separate value that is passed through.
                enterCourseById(bean.getAid(), bean.getCatType(), bean.getDisplayType() == 1, displayType, courseIndex,
                        chapterIndex, bcIndex, fromDownload);
            }
        } else {
            enterCourseById(bean.getAid(), bean.getCatType(), bean.getDisplayType() == 1, displayType, courseIndex,
                    chapterIndex, bcIndex, fromDownload);
        }
    }

    /**
     * 检查课程类别是否为 2(游戏)，是则先请求游戏限制，
     * 再进入{@link #loadCourseDetail(long, int, int, int, int, boolean, boolean)}
     */
    public void enterCourseById(long courseId, int catId, boolean fromList, int displayType, int courseIndex,
            int chapterIndex, int bcIndex, boolean fromDownload) {
        // Both branches show progress, so the game limit path shows it twice: once here and again
        // in loadCourseDetail after GameLimitCallback dismisses the first.
        if (catId == 2) {
            fragment.showProgress("请求中...");
            ServerApi.getGameLimit(courseId, GameLimitCallback.create(this, courseId, displayType, courseIndex,
                    chapterIndex, bcIndex, fromDownload, fromList));
        } else {
            loadCourseDetail(courseId, displayType, courseIndex, chapterIndex, bcIndex, fromDownload, fromList);
        }
    }

    /**
     * 拉取课程详情
     * <h3>流程：</h3>
     * <li> {@link #openCourseScreen(int, int, int, int, boolean, boolean, RspCourseDetail)}
     */
    void loadCourseDetail(long courseId, int displayType, int courseIndex, int chapterIndex, int bcIndex,
            boolean fromDownload, boolean fromList) {
        fragment.showProgress("请求中...");
        CourseApi.getCourseDetail(new ReqCourseDetail(courseId), CourseDetailResponseCallback.create(this, fromList,
                displayType, courseIndex, chapterIndex, bcIndex, fromDownload));
    }

    /**
     * 打开课程详情
     */
    void openCourseScreen(int displayType, int courseIndex, int chapterIndex, int bcIndex, boolean fromDownload,
            boolean fromList, RspCourseDetail rspCourseDetail) {
        // This runs after an asynchronous reply or a delay, so the fragment may have left its
        // activity by then.
        if (fragment == null || !fragment.isAdded())
            return;
        // Example: page types [2, 4, 2] open CourseDetailActivity, while [2, 1] open
        // DownloadActivity; an empty page list also goes to CourseDetailActivity.
        if (hasNonQuizPages(rspCourseDetail)) {
            DownloadActivity.start(fragment.getContext(), rspCourseDetail, displayType, courseIndex, chapterIndex,
                    bcIndex, fromDownload, fromList);
        } else {
            // launchWithCategory takes fromDownload before bcIndex, the reverse of the order
            // DownloadActivity.start uses.
            CourseDetailActivity.launchWithCategory(fragment.getContext(), rspCourseDetail, displayType, courseIndex,
                    chapterIndex, fromDownload, bcIndex, fromList);
        }
    }

    private boolean hasNonQuizPages(RspCourseDetail detail) {
        boolean hasNonQuizzes = false;
        // Scans every page even after a match; the page list must be non-null.
        for (int pi = 0; pi < detail.getList().size(); pi++) {
            // 遍历所有页面
            CoursePageBean pageBean = detail.getList().get(pi);
            // 只要有一页的类型不是 2 或 4 就返回 true
            if (!(pageBean.getType() == 2 || pageBean.getType() == 4)) {
                hasNonQuizzes = true;
            }
        }
        return hasNonQuizzes;
    }
}
