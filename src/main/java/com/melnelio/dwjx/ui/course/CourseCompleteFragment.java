/*
 * Shows the end-of-course screen: it reports the completion, submits the achievement for courses
 * that are not reviews, and animates the power earned. Course data, scores and flags come from the
 * host, which must implement CoursePageView and be a CourseDetailActivity. reportCompletion runs
 * when the view is created or, with lazy loading, from onLazyLoad. onAchievementPosted handles the
 * submit's result: on success it starts the star and power animations and then a counter whose
 * ticks in onPowerTick count the total up; on failure it offers a retry dialog. onDestroy stops
 * the counter and releases the audio player.
 */
package com.melnelio.dwjx.ui.course;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melnelio.dwjx.BaseEmptyFragment;
import com.melnelio.dwjx.R;
import com.melnelio.dwjx.base.server.ApiError;
import com.melnelio.dwjx.event.CourseCompleteEvent;
import com.melnelio.dwjx.server.CourseApi;
import com.melnelio.dwjx.server.bean.course.req.ReqPostAchievement;
import com.melnelio.dwjx.server.bean.course.rsp.RspAchievement;
import com.melnelio.dwjx.server.bean.main.ShareData;
import com.melnelio.dwjx.ui.SocialActivity;
import com.melnelio.dwjx.ui.course.audio.AudioPlayer;
import com.melnelio.dwjx.ui.course.callback.CoursePageView;
import com.melnelio.dwjx.ui.course.helper.LoopTimer;
import com.melnelio.dwjx.util.MTAUtils;
import com.melnelio.dwjx.util.UIHelper;
import com.melnelio.dwjx.widget.WaveView;
import com.melnelio.dwjx.widget.dialog.TipsDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * 课程完成页
 */
public class CourseCompleteFragment extends BaseEmptyFragment {

    @BindView(R.id.tv_power)
    TextView mTvPower;
    @BindView(R.id.tv_total_power)
    TextView mTvTotalPower;
    @BindView(R.id.iv_star_bg)
    ImageView mIvStarBg;
    @BindView(R.id.rl_container)
    RelativeLayout mRlContainer;
    @BindView(R.id.wave_view)
    WaveView mWaveView;

    /**
     * achievementLoaded is set only by onAchievementPosted, and achievement keeps the last
     * successful response.
     */
    boolean achievementLoaded;
    RspAchievement achievement;
    TipsDialog tipsDialog;
    /**
     * The host, set in onAttach; every other method reads course data through it.
     */
    CoursePageView listener;

    public static CourseCompleteFragment newInstance(boolean lazyLoad) {
        CourseCompleteFragment fragment = new CourseCompleteFragment();
        Bundle args = new Bundle();
        args.putBoolean("lazy_load", lazyLoad);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a host that does not implement CoursePageView fails at once with a
        // RuntimeException.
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
        // Lazy loading is off unless the argument is true; missing arguments count as false.
        lazyLoadEnabled = getArguments() != null && getArguments().getBoolean("lazy_load", false);
    }

    @Override
    public void onDestroy() {
        // Stopping the counter here keeps ticks from running after the fragment is gone.
        if (powerCounter != null) {
            powerCounter.stop();
            powerCounter = null;
        }
        AudioPlayer.getInstance().release();
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup root;
        // Portrait and landscape hosts use different layouts, and both layouts must hold every
        // view this class binds.
        if (listener.isPortrait()) {
            root = (ViewGroup) inflater.inflate(R.layout.fragment_portrait_course_complete, container, false);
        } else {
            root = (ViewGroup) inflater.inflate(R.layout.fragment_course_complete, container, false);
        }
        super.onCreateView(inflater, root, savedInstanceState);
        // Without lazy loading the report starts as soon as the views exist; otherwise onLazyLoad
        // starts it.
        if (!lazyLoadEnabled) {
            reportCompletion();
        }
        return root;
    }

    @Override
    protected void onLazyLoad() {
        reportCompletion();
    }

    private void reportCompletion() {
        addEmptyView(mRlContainer);
        MTAUtils.trackCourseCompleteEvent(getContext(), listener.getCourseDetail(),
                listener.getStudySeconds(), !listener.isRecording(), listener.getFromPage());
        // The host is cast to CourseDetailActivity, so a host of any other class fails here.
        // Review courses are tracked but submit nothing.
        boolean isReviewCourse = ((CourseDetailActivity) getActivity()).isReviewCourse();
        if (!isReviewCourse) {
            submitAchievement();
        }
    }

    private ReqPostAchievement postAchievementReq = new ReqPostAchievement();

    /**
     * Also serves as the retry path, from onReload and from the dialog's right button, so the
     * request is rebuilt from the host each time.
     */
    final void submitAchievement() {
        showLoadingView();
        postAchievementReq.aid = listener.getCourseDetail().getAid();
        postAchievementReq.catId = listener.getCourseDetail().getCatId();
        // addActType runs on every submit, retries included, before the action types are read back
        // below.
        listener.getAchievement().addActType((int) postAchievementReq.catId);
        postAchievementReq.catName = listener.getCourseDetail().getCatName();
        postAchievementReq.courseName = listener.getCourseDetail().getTitle();
        postAchievementReq.gameCount = listener.getAnsweredCount();
        postAchievementReq.interactiveCount = listener.getQuestionCount();
        postAchievementReq.videoTime = listener.getAchievement().getSeekVideoTime();
        // pointNum and powerValue are both set to the course score.
        postAchievementReq.pointNum = listener.getAchievement().getCourseScore();
        postAchievementReq.powerValue = listener.getAchievement().getCourseScore();
        postAchievementReq.actionType = listener.getAchievement().getActTypes();
        CourseApi.postAchievement(postAchievementReq, CourseCompleteResponseCallback.create(this));
    }

    void onAchievementPosted(RspAchievement rsp, ApiError error) {
            // A response that arrives after the fragment is destroyed is dropped, since the views
            // would be gone.
            if (destroyed) {
                return;
            }
            if (error == null) {
                achievement = rsp;
                showContentView();
                achievementLoaded = true;
                // Example: power_value 150 with the four parts 10, 5, 10 and 5 gives earnedPower
                // 30 and basePower 120.
                int earnedPower = rsp.getDzpower() + rsp.getPlpower() + rsp.getKcpower() + rsp.getJypower();
                // total before this course, counted up to the new total by the animation
                int basePower = rsp.getPower_value() - earnedPower;
                mTvTotalPower.setText(String.valueOf(rsp.getPower_value()));
                mTvPower.setText(String.valueOf(earnedPower));
                EventBus.getDefault().post(new CourseCompleteEvent(false));
                // From here on the host allows leaving by back, and it is asked to post its
                // recording stats.
                listener.setBackPressAllowed(true);
                listener.postRecordStats();
                // When something was earned, the total is set back to the base (120 in the
                // example) so the counter can climb to 150. When nothing was earned, the final
                // total stays shown.
                if (earnedPower > 0) {
                    mTvTotalPower.setText(String.valueOf(basePower));
                }
                playPowerAnimation(earnedPower, basePower);
                startStarAnimation();
            } else {
                achievementLoaded = false;
                showErrorView();
                // The dialog is built only once. Its left button finishes the activity and its
                // right button submits again.
                if (tipsDialog == null) {
                    tipsDialog = TipsDialog.newInstance();
                    tipsDialog.setCanceledOnTouchOutside(false);
                    tipsDialog.setMsg("提交失败,是否继续提交");
                    tipsDialog.setOnClickLeftBtnListener(v -> getActivity().finish());
                    tipsDialog.setOnClickRightBtnListener(v -> submitAchievement());
                }
                UIHelper.showDialogAllowingStateLoss((AppCompatActivity) getActivity(), tipsDialog,
                        "tips_dialog");
            }
    }

    /**
     * The star fades in and grows from nothing over 500 ms, then makes a single counterclockwise
     * full turn lasting 8 s.
     */
    final void startStarAnimation() {
        ObjectAnimator fadeInAnim = ObjectAnimator.ofFloat(mIvStarBg, "alpha", 0f, 1f);
        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(mIvStarBg, "scaleX", 0f, 1f);
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(mIvStarBg, "scaleY", 0f, 1f);
        final ObjectAnimator rotationAnim = ObjectAnimator.ofFloat(mIvStarBg, "rotation", 0f, -360f);
        rotationAnim.setDuration(8000);
        AnimatorSet st = new AnimatorSet();
        st.play(fadeInAnim).with(scaleXAnim).with(scaleYAnim);
        st.setDuration(500);
        st.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                rotationAnim.start();
            }
        });
        st.start();
    }

    private void playPowerAnimation(final int earnedPower, final int basePower) {
        // Plays the reward sound from assets with no callbacks. Meanwhile the earned number fades
        // in and shrinks from eight times its size to normal, overshoots to 1.2 and settles, all
        // over 1100 ms.
        AudioPlayer.getInstance().playAsset(getContext(), "obtain_power",
                "audio/obtain_power.mp3", null, null, null, null);

        ObjectAnimator fadeInAnim = ObjectAnimator.ofFloat(mTvPower, "alpha", 0f, 1f);
        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(mTvPower, "scaleX", 8f, 1f, 1.2f, 1f);
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(mTvPower, "scaleY", 8f, 1f, 1.2f, 1f);
        AnimatorSet st = new AnimatorSet();
        st.play(fadeInAnim).with(scaleXAnim).with(scaleYAnim);
        st.setDuration(1100);
        st.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Counting starts only after the number has landed.
                startPowerCounting(earnedPower, basePower);
            }
        });
        st.start();
    }

    LoopTimer powerCounter;
    /**
     * Points added to the base so far, starting at 0.
     */
    int animatedPower;

    private void startPowerCounting(int earnedPower, int basePower) {
        // With nothing earned no timer starts. The interval spreads the count over about 2000 of
        // the timer's units: 30 points give 2000 / 30 = 66 by integer division, and 30 ticks of 66
        // make 1980.
        if (earnedPower > 0) {
            long interval = 2000 / earnedPower;
            powerCounter = LoopTimer.create();
            powerCounter.setUseHandler(true);
            // count the total up by one point per tick
            powerCounter.start(interval, CourseCompleteProgressCallback.create(this, earnedPower, basePower));
        }
    }

    void onPowerTick(int earnedPower, int basePower) {
                if (destroyed) {
                    return;
                }
                // Each tick adds one point and shows base plus count, 121 up to 150 in the
                // example. The tick after the last point stops the timer.
                if (animatedPower < earnedPower) {
                    animatedPower++;
                    mTvTotalPower.setText(String.valueOf(animatedPower + basePower));
                } else {
                    powerCounter.stop();
                }
    }

    @Override
    public void onReload(View view) {
        // The reload from the error view retries the submit.
        submitAchievement();
    }

    @OnClick(R.id.btn_complete)
    public void clickComplete() {
        getActivity().finish();
    }

    @OnClick(R.id.btn_share)
    public void clickShare() {
        // The share carries the course title, picture, id and type, with a fixed body text from
        // resources.
        ShareData shareData = new ShareData(1, listener.getCourseDetail().getTitle(),
                getString(R.string.app_share_course_content));
        shareData.setImgUrl(listener.getCourseDetail().getPic());
        shareData.setCourseId(listener.getCourseDetail().getAid());
        shareData.setCourseType(listener.getCourseDetail().getCatId());
        SocialActivity.startShare(getContext(), shareData);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The wave view pauses and resumes together with the fragment.
        mWaveView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mWaveView.onResume();
    }
}
