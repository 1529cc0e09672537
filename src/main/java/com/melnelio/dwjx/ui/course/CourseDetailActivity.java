/*
 * Runs a course as a sequence of page fragments built from the course's page list, showing one at
 * a time in the container, and acts as the CoursePageView that those pages call back into.
 * onCreate reads the launch extras, starts a one-second study timer and builds the pages. Pages
 * then move through the course with nextPage, previousPage, setStepIndex and skipToEnd, and add
 * scores, action types and answer counts to one shared AchievementBean. When isRecording is false,
 * the session ends through endStudySession after 60 ticks or on leaving the last content page.
 * endStudySession stops the timer, reports the elapsed seconds and shows the plan dialog.
 */
package com.melnelio.dwjx.ui.course;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.melnelio.dwjx.BaseCompatActivity;
import com.melnelio.dwjx.R;
import com.melnelio.dwjx.base.server.LoginManager;
import com.melnelio.dwjx.holder.RecordStats;
import com.melnelio.dwjx.holder.TaskToken;
import com.melnelio.dwjx.server.bean.course.AchievementBean;
import com.melnelio.dwjx.server.bean.course.CoursePageBean;
import com.melnelio.dwjx.server.bean.course.rsp.RspCourseDetail;
import com.melnelio.dwjx.server.bean.main.ShareData;
import com.melnelio.dwjx.server.bean.user.IntegralBean;
import com.melnelio.dwjx.ui.SocialActivity;
import com.melnelio.dwjx.ui.course.audio.RobotPlayerController;
import com.melnelio.dwjx.ui.course.callback.CoursePageView;
import com.melnelio.dwjx.ui.course.callback.PageControlListener;
import com.melnelio.dwjx.ui.course.dialog.AdjustCoursePlanDialog;
import com.melnelio.dwjx.ui.course.dialog.ToolBarMorePopup;
import com.melnelio.dwjx.ui.course.helper.LoopTimer;
import com.melnelio.dwjx.util.ActivityUtils;
import com.melnelio.dwjx.util.MTAUtils;
import com.melnelio.dwjx.util.ScreenUtils;
import com.melnelio.dwjx.util.UIHelper;
import com.melnelio.dwjx.widget.dialog.LottieDialog;
import com.melnelio.dwjx.widget.dialog.TipsDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CourseDetailActivity extends BaseCompatActivity implements CoursePageView {

    @BindView(R.id.fl_container)
    FrameLayout mFlContainer;
    /**
     * Built once in initFragments: content pages in page-list order, then the task-complete page
     * if a day task is pending, and always the course-complete page last.
     */
    private List<Fragment> fragments;
    private RspCourseDetail courseDetail;
    private boolean isReviewCourse;
    /**
     * questionCount starts at the number of type-3 pages found in createFragments; answeredCount
     * starts at zero.
     */
    private int questionCount, answeredCount;
    private AchievementBean achievement;
    private int fromPage;
    /**
     * Both positions are -1 when the launch did not supply them.
     */
    private int position;
    private int categoryPosition;
    private int courseType;
    /**
     * Index into fragments; only setStepIndex changes it, and only to an index in range.
     */
    private int currentPage;
    private TipsDialog exitDialog;
    private TipsDialog finishDialog;
    private ToolBarMorePopup actionPopup;
    /**
     * Both start false, so at first the back key opens the exit dialog rather than closing the
     * activity.
     */
    boolean dialogShowing, backPressAllowed;
    private AdjustCoursePlanDialog adjustPlanDialog;
    /**
     * Page indices that have already added a score, so a revisited page cannot add its score
     * twice.
     */
    private List<Integer> scoredPages = new ArrayList<>();
    /**
     * Counts timer ticks, one per callback; nothing resets it.
     */
    int studySeconds;
    LoopTimer studyTimer;

    /**
     * Sets no "category_position", "course_type" or "is_review_course" extra, so onCreate reads
     * -1, -1 and false for them.
     */
    public static void launch(Context context, RspCourseDetail data, int position, int fromPage, boolean isPortrait) {
        Intent intent = new Intent(context, CourseDetailActivity.class);
        intent.putExtra("from_page", fromPage);
        intent.putExtra("param", data);
        intent.putExtra("position", position);
        intent.putExtra("IS_PORTRAIT ", isPortrait);
        context.startActivity(intent);
    }

    /**
     * The "position" extra carries childPosition and "category_position" carries position. Both
     * are sent back unchanged in RecordStats by postRecordStats.
     */
    public static void launchWithCategory(Context context, RspCourseDetail data, int position, int childPosition, int courseType, boolean isReviewCourse, int fromPage, boolean isPortrait) {
        Intent intent = new Intent(context, CourseDetailActivity.class);
        intent.putExtra("param", data);
        intent.putExtra("from_page", fromPage);
        intent.putExtra("category_position", position);
        intent.putExtra("position", childPosition);
        intent.putExtra("course_type", courseType);
        intent.putExtra("is_review_course", isReviewCourse);
        intent.putExtra("IS_PORTRAIT ", isPortrait);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_detail);
        // The "param" extra is required: courseDetail is dereferenced below without a null check.
        courseDetail = getIntent().getParcelableExtra("param");
        position = getIntent().getIntExtra("position", -1);
        categoryPosition = getIntent().getIntExtra("category_position", -1);
        courseType = getIntent().getIntExtra("course_type", -1);
        isReviewCourse = getIntent().getBooleanExtra("is_review_course", false);
        fromPage = getIntent().getIntExtra("from_page", 0);
        achievement = new AchievementBean();
        achievement.setCourseName(courseDetail.getCatName() == null ? "" : courseDetail.getCatName());
        studyTimer = LoopTimer.create();
        // The timer starts before the pages exist, and each 1000 ms tick calls onStudyTick.
        studyTimer.start(1000L, () -> onStudyTick());
        initFragments();
        MTAUtils.trackCourseStartEvent(this, courseDetail, !isRecording(), fromPage);
    }

    // Runs once per second; limited courses end after 60 seconds.
    void onStudyTick() {
        // Example: with isRecording false, the 60th tick takes studySeconds to 60 and ends the
        // session. When isRecording is true, the count keeps rising and is only reported.
        studySeconds++;
        if (!isRecording() && studySeconds >= 60) {
            studyTimer.stop();
            EventBus.getDefault().post(new TaskToken());
            endStudySession();
        }
    }

    private void initFragments() {
        fragments = createFragments();
        // With an empty fragment list, index 0 is out of range and no page is shown.
        setStepIndex(0);
    }

    private List<Fragment> createFragments() {
        List<Fragment> result = new ArrayList<>();

        // A missing or empty page list gives no pages at all, not even the completion pages.
        if (courseDetail == null || courseDetail.getList().isEmpty()) {
            return result;
        }

        List<CoursePageBean> list = courseDetail.getList();
        CoursePageBean pageBean;
        // Pages of a type other than 1 to 4 get no fragment, so fragment indices can then drift
        // from indices in getPages().
        for (int i = 0; i < list.size(); i++) {
            pageBean = list.get(i);
            if (pageBean.getType() == 1) {
                // A type-1 page with no address param is given an empty url.
                result.add(CoursePlayerFragment.newInstance(pageBean.getVideoType(),
                        pageBean.getAddressParam() != null ? pageBean.getAddressParam().url : "",
                        pageBean.getResultParam(), true, false));
            }

            if (pageBean.getType() == 2) {

                result.add(GameFragment.newInstance(pageBean, false));
            }

            if (pageBean.getType() == 3) {
                // Counts question pages. addQuestionCount later adds to this same counter.
                questionCount++;
                // Only subType 2 uses the text choice page; every other subType, including 1, uses
                // the common choice page.
                if (pageBean.getSubType() == 1) {
                    result.add(TempChoiceCommFragment.newInstance(pageBean, false));
                } else if (pageBean.getSubType() == 2) {
                    result.add(TempChoiceTextFragment.createInstance(pageBean, false));
                } else {
                    result.add(TempChoiceCommFragment.newInstance(pageBean, false));
                }
            }
            if (pageBean.getType() == 4) {
                result.add(InformationFragment.newInstance(pageBean, false));
            }
        }
        // The task-complete page goes before the final course-complete page, which nextPage and
        // skipToEnd count on.
        if (isDayTaskPending()) {
            result.add(CourseTaskCompleteFragment.newInstance(false));
        }
        result.add(CourseCompleteFragment.newInstance(false));
        return result;

    }

    private boolean isDayTaskPending() {
        // Pending means the course is marked as a day task (isDayTask 1) and has not been studied
        // yet (isStudy 0).
        return courseDetail.getIsDayTask() == 1 && courseDetail.getIsStudy() == 0;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (studyTimer != null) {
            studyTimer.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (studyTimer != null) {
            studyTimer.resume();
        }
    }

    @Override
    protected void onDestroy() {
        RobotPlayerController.getInstance().release();
        if (studyTimer != null) {
            studyTimer.stop();
        }
        super.onDestroy();
    }

    @Override
    public void addPageScore(CoursePageBean.ResultParam resultParam) {
        // A null resultParam adds nothing. Example: scoring 10 on page 3 raises the score by 10,
        // and scoring page 3 again adds nothing.
        if (resultParam != null && !scoredPages.contains(currentPage)) {
            scoredPages.add(currentPage);
            achievement.setCourseScore(achievement.getCourseScore() + resultParam.score);
        }
    }

    @Override
    public void addActType(int actType) {
        achievement.addActType(actType);
    }

    @Override
    public int getCurrentPage() {
        return currentPage;
    }

    @Override
    public void nextPage() {
        // The last content page is n-2 with n fragments, or n-3 when the task page is present.
        // Example: 5 content pages plus task and complete pages give n = 7, and lastPage = 7 - 2 -
        // 1 = 4.
        int lastPage = fragments.size() - 2;
        if (isDayTaskPending()) {
            lastPage--;
        }
        // Without recording, leaving the last content page ends the session instead of moving on
        // to the completion pages.
        if (!isRecording() && currentPage == lastPage) {
            endStudySession();
            EventBus.getDefault().post(new TaskToken());
        } else {
            // On the final fragment the next index is out of range, so setStepIndex leaves the
            // page unchanged.
            setStepIndex(currentPage + 1);
        }

    }

    /**
     * Stops the timer, reports the seconds, then shows a dialog with one button that finishes the
     * activity; an outside touch or the back key cannot dismiss it. The dialog is built once and
     * reused.
     */
    private void showFinishDialog() {
        studyTimer.stop();
        MTAUtils.trackCourseCompleteEvent(this, courseDetail, studySeconds, !isRecording(), fromPage);
        if (finishDialog == null) {
            finishDialog = TipsDialog.newInstance();
            finishDialog.setOnlyRightBtn(true);
            finishDialog.setOnClickRightBtnListener(view -> finish());
            finishDialog.setBtnRightText("退出");
            finishDialog.setMsg("本课程结束了。");
            finishDialog.setCanceledOnTouchOutside(false);
            finishDialog.setDisableBackPressed(true);
        }
        UIHelper.showDialogAllowingStateLoss(this, finishDialog, "vip_try");
    }

    @Override
    public void previousPage() {
        // From page 0 this asks for -1, which setStepIndex ignores.
        setStepIndex(currentPage - 1);
    }


    @Override
    public void setStepIndex(int pageIndex) {
        // The popup is dismissed on every request, even when the index turns out to be out of
        // range.
        if (actionPopup != null && actionPopup.isShowing()) {
            actionPopup.dismiss();
        }
        if (pageIndex >= 0 && pageIndex < fragments.size()) {
            currentPage = pageIndex;
            Fragment frontedFragment = fragments.get(pageIndex);
            ActivityUtils.replaceFragmentToActivity(getSupportFragmentManager(), frontedFragment, R.id.fl_container);
        }

    }

    @Override
    public void skipToEnd() {
        // Example: 5 content pages plus the complete page (n = 6) lead to index 4, the last
        // content page. With the task page too (n = 7), the index is 5 + 1 = 6, the
        // course-complete page.
        int index = fragments.size() - 2;
        if (isDayTaskPending()) {
            index++;
        }
        setStepIndex(index);
    }

    @Override
    public void showExitDialog() {
        if (exitDialog == null) {
            exitDialog = TipsDialog.newInstance()
                    .setMsg("是否离开课程? 离开课程后将无法获得积分")
                    .setOnClickRightBtnListener(view -> finish())
                    .setOnDismissListener(dialog -> ScreenUtils.hideNavigationBar(this));
        }

        // getDialog() is null while the DialogFragment is not showing, so repeated requests do not
        // show it twice.
        if (exitDialog.getDialog() == null) {
            exitDialog.show(getSupportFragmentManager(), "exit");
        }

    }

    @Override
    public AchievementBean getAchievement() {
        return achievement;
    }

    @Override
    public RspCourseDetail getCourseDetail() {
        return courseDetail;
    }

    @Override
    public List<CoursePageBean> getPages() {
        return courseDetail.getList();
    }

    @Override
    public void postRecordStats() {
        EventBus.getDefault().post(new RecordStats(courseDetail.getAid(), courseType, categoryPosition, position));
    }

    @Override
    public List<IntegralBean> getIntegrals() {
        // Builds a new list on every call from the achievement's current values.
        return buildIntegrals();
    }

    @Override
    public Fragment getFragment() {
        // Throws if fragments is empty, since currentPage is then 0.
        return fragments.get(currentPage);
    }

    /**
     * addQuestionCount adds to questionCount, which getQuestionCount returns. addAnsweredCount adds
     * to answeredCount, which getAnsweredCount returns.
     */
    @Override
    public void addQuestionCount(int count) {
        questionCount += count;
    }

    @Override
    public void addAnsweredCount(int count) {
        answeredCount += count;
    }

    @Override
    public int getAnsweredCount() {
        return answeredCount;
    }

    @Override
    public int getQuestionCount() {
        return questionCount;
    }

    @Override
    public boolean isDialogShowing() {
        return dialogShowing;
    }

    @Override
    public boolean isRecording() {
        // True for a review course, a free course (isPay 0), a public course (isPub 1) or a VIP
        // user. Only when all four are false are the 60-second and last-page limits applied.
        return (isReviewCourse || courseDetail.getIsPay() == 0 || courseDetail.getIsPub() == 1) || LoginManager.getUserInfo2().isVip();
    }

    private boolean isVipPreview() {
        // True only for a VIP user on a paid, unstudied, non-public course that is not a review
        // course.
        return !(isReviewCourse || courseDetail.getIsPay() == 0 || courseDetail.getIsStudy() == 1 || courseDetail.getIsPub() == 1) && LoginManager.getUserInfo2().isVip();
    }

    /**
     * Ends the study session: stops the timer and reports elapsed seconds. The plan dialog is
     * created once and shown only while it is not attached (isDialogDetached).
     */
    @Override
    public void endStudySession() {
        // Can be reached from both onStudyTick and nextPage. Each call reports again, but the
        // dialog is built once and shown only while it is not attached.
        studyTimer.stop();
        MTAUtils.trackCourseCompleteEvent(this, courseDetail, studySeconds, !isRecording(), fromPage);

        if (adjustPlanDialog == null) {
            adjustPlanDialog = AdjustCoursePlanDialog.newInstance(courseDetail);
        }
        if (adjustPlanDialog.isDialogDetached()) {
            UIHelper.showDialogAllowingStateLoss(this, adjustPlanDialog, "over_limit_time");
        }
    }

    @Override
    public void stopStudyTimer() {
        if (studyTimer != null) {
            studyTimer.stop();
        }
    }

    @Override
    public int getStudySeconds() {
        return studySeconds;
    }

    @Override
    public int getFromPage() {
        return fromPage;
    }

    @Override
    public boolean isPortrait() {
        return isPortrait;
    }

    public boolean isReviewCourse() {
        return isReviewCourse;
    }

    private List<IntegralBean> buildIntegrals() {
        List<IntegralBean> list = new ArrayList<>();
        // Gives up to three entries, in order: the seek-video time if it is above 0, one lesson if
        // the course is not yet studied, and always the score. Example: seek time 0, isStudy 0 and
        // score 15 give the entries "1" and "15".
        if (achievement.getSeekVideoTime() > 0) {
            list.add(new IntegralBean(String.valueOf(achievement.getSeekVideoTime()),
                    "秒", "视频时长", achievement.getCourseName()));
        }

        if (courseDetail.getIsStudy() == 0) {
            list.add(new IntegralBean("1",
                    "课时", "训练", achievement.getCourseName()));
        }

        list.add(new IntegralBean(String.valueOf(achievement.getCourseScore()),
                "分", "积分", achievement.getCourseName()));

        return list;
    }

    @Override
    public void onBackPressed() {
        // Back opens the exit confirmation until a page calls setBackPressAllowed(true).
        if (!backPressAllowed) {
            showExitDialog();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void clickPraise(View view) {
        // isLoggedIn comes from the base activity.
        if (!isLoggedIn()) {
            showShortToast("用户未登录");
        } else {
            view.setSelected(true);
            // The like and action type 10 are recorded only the first time; the animation plays on
            // every tap.
            if (courseDetail.getIsLike() != 1) {
                courseDetail.setIsLike(1);
                addActType(10);
            }
            LottieDialog.newInstance("lottie/praise.json").show(getSupportFragmentManager(), "praise_dialog");
        }

    }

    @Override
    public void showActionPopup(View view, int xOffSet, int yOffSet, boolean showAlbum, final PageControlListener listener) {

        // The popup is created once, but its listener is replaced on each call, so it forwards to
        // the latest caller.
        if (actionPopup == null) {
            actionPopup = new ToolBarMorePopup(this);
        }
        actionPopup.setSkipVisible(showAlbum);
        actionPopup.setListener(new PageControlListener() {
            @Override
            public void onExitClicked(View view) {
                if (listener != null) {
                    listener.onExitClicked(view);
                }
            }

            @Override
            public void onSkipClicked(View view) {
                // Skip stops and dismisses robot audio before forwarding the click.
                RobotPlayerController.getInstance().stopAndDismiss();
                if (listener != null) {
                    listener.onSkipClicked(view);
                }
            }

            @Override
            public void onShareClicked(View view) {
                if (listener != null) {
                    listener.onShareClicked(view);
                }
                // Sharing opens whether or not a listener was given.
                ShareData shareData = new ShareData(1, courseDetail.getTitle(), getString(R.string.app_share_course_content));
                shareData.setImgUrl(courseDetail.getPic());
                shareData.setCourseId(courseDetail.getAid());
                shareData.setCourseType(courseDetail.getCatId());
                SocialActivity.startShare(CourseDetailActivity.this, shareData);
            }
        });
        // The two dimensions move the popup left and up from the anchor, and then the caller's
        // offsets are added.
        actionPopup.showAsDropDown(view,
                -(int) getResources().getDimension(R.dimen.width_159) + xOffSet,
                -(int) getResources().getDimension(R.dimen.space_5_0) + yOffSet
        );

    }

    @Override
    public void setBackPressAllowed(boolean allowed) {
        // backPressAllowed is what onBackPressed checks; dialogShowing is what isDialogShowing
        // returns.
        backPressAllowed = allowed;
    }

    @Override
    public void setDialogShowing(boolean showing) {
        dialogShowing = showing;
    }
}
