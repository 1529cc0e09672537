package com.melnelio.dwjx.ui.course.callback;

import android.support.v4.app.Fragment;
import android.view.View;

import com.melnelio.dwjx.server.bean.course.AchievementBean;
import com.melnelio.dwjx.server.bean.course.CoursePageBean;
import com.melnelio.dwjx.server.bean.course.rsp.RspCourseDetail;
import com.melnelio.dwjx.server.bean.user.IntegralBean;

import java.util.List;

/**
 * Operations the course page exposes: page navigation, access and study-session state, counters
 * for the achievement, popups and the exit dialog.
 */
public interface CoursePageView {

    boolean isPortrait();

    int getFromPage();

    int getAnsweredCount();

    AchievementBean getAchievement();

    RspCourseDetail getCourseDetail();

    List<CoursePageBean> getPages();
    List<IntegralBean> getIntegrals();
    int getStudySeconds();

    int getQuestionCount();

    /**
     * Records an act type in the achievement, for example 10 for a like.
     */
    void addActType(int actType);

    void setDialogShowing(boolean showing);
    boolean isDialogShowing();
    boolean isRecording();
    /**
     * true lets back leave the course without the exit dialog.
     */
    void setBackPressAllowed(boolean allowed);
    void endStudySession();
    void stopStudyTimer();

    Fragment getFragment();
    void postRecordStats();

    void setStepIndex(int index);

    int getCurrentPage();

    void clickPraise(View view);
    void addQuestionCount(int count);

    void addAnsweredCount(int count);
    void nextPage();
    void previousPage();
    void showActionPopup(View anchor, int groupGravity, int offsetX, boolean showOrCancel, PageControlListener buttonClickListener);
    void addPageScore(CoursePageBean.ResultParam data);
    void skipToEnd();

    void showExitDialog();
}
