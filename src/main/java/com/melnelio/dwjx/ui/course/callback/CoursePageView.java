package com.melnelio.dwjx.ui.course.callback;

import android.support.v4.app.Fragment;
import android.view.View;

import com.melnelio.dwjx.server.bean.course.AchievementBean;
import com.melnelio.dwjx.server.bean.course.CoursePageBean;
import com.melnelio.dwjx.server.bean.course.rsp.RspCourseDetail;
import com.melnelio.dwjx.server.bean.user.IntegralBean;

import java.util.List;

/**
 * Operations the course page exposes: page navigation and count, audio and recording state,
 * progress, popups and result display.
 */
public interface CoursePageView {

    boolean isLastPage();

    int getLessonId();

    int getCourseProgress();

    AchievementBean getAchievement();

    RspCourseDetail getCourseDetail();

    List<CoursePageBean> getPages();
    List<IntegralBean> getIntegrals();
    int getPageTotal();

    int getCurrentPageIndex();

    /**
     * Callers pass an index that is expected to match getCurrentPageIndex and getPageTotal.
     */
    void setCurrentPageIndex(int index);

    void setAutoPlay(boolean auto);
    boolean isAudioPlaying();
    boolean isRecording();
    /**
     * Lets callers turn recording on or off; isRecording reports the current state.
     */
    void setRecordingEnabled(boolean allow);
    void pauseAudio();
    void resumeAudio();

    Fragment getFragment();
    void refreshPages();

    void setStepIndex(int index);

    int applyOrientation();

    void clickPraise(View view);
    void setQuestionProgress(int progress);

    void setAudioDuration(int duration);
    void getProgressDialog();
    void isNotWelcomeActivity();
    void showActionPopup(View anchor, int groupGravity, int offsetX, boolean showOrCancel, PageControlListener buttonClickListener);
    void showResult(CoursePageBean.ResultParam data);
    void showError();

    void onPageCompleted();
}
