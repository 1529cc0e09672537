/*
 * Plays one video page of a course inside a host activity that must implement CoursePageView, and
 * drives that host for study timing, scoring, paging and dialogs. videoType 2 or the host's
 * recording state lets the user skip ahead: finishing then moves to the next page, and otherwise
 * it ends the study session. On completion the played seconds are added to the host's achievement
 * before finishing, and a TaskToken event pauses playback.
 */
package com.melnelio.dwjx.ui.course;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.xlt.library.VideoPlayer;
import com.melnelio.dwjx.R;
import com.melnelio.dwjx.base.server.LoginManager;
import com.melnelio.dwjx.holder.TaskToken;
import com.melnelio.dwjx.server.bean.course.CoursePageBean;
import com.melnelio.dwjx.ui.PlayerFragment;
import com.melnelio.dwjx.ui.course.callback.CoursePageView;
import com.melnelio.dwjx.ui.course.callback.PageControlListener;
import com.melnelio.dwjx.util.ScreenUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CoursePlayerFragment extends PlayerFragment {

    @BindView(R.id.iv_right_bottom_btn)
    ImageView mIvSkip;

    @BindView(R.id.iv_praise)
    ImageView mIvPraise;

    /**
     * Read from the arguments; the value 2 enables the skip button and the next-page path.
     */
    int videoType;

    CoursePageBean.ResultParam resultParam;

    /**
     * Set in onAttach and cleared in onDetach; the callbacks below call it directly, so they rely
     * on the fragment being attached.
     */
    CoursePageView listener;

    /**
     * Packs all options into the arguments; onCreate reads video_type and param back, and the
     * other keys are not read in this class.
     */
    public static PlayerFragment newInstance(int videoType, String path, CoursePageBean.ResultParam resultParam,
                                       boolean loadFromDownloadFile, boolean lazyLoadEnabled) {
        CoursePlayerFragment fragment = new CoursePlayerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("video_type", videoType);
        bundle.putString("path", path);
        bundle.putParcelable("param", resultParam);
        bundle.putBoolean("load_from_download_file", loadFromDownloadFile);
        bundle.putBoolean("lazy_load", lazyLoadEnabled);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            videoType = getArguments().getInt("video_type");
            resultParam = getArguments().getParcelable("param");
        }
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 播放器就绪后的回调
     * 恢复背景音乐,设置播放时限
     */
    @Override
    protected void onPlayerReady() {
        // Without full access, and for video types other than 2, the study timer stops and the
        // configured play limit applies.
        if (!listener.isRecording() && videoType != 2) {
            listener.stopStudyTimer();
            // The play limit is taken from the app config's playTime.
            setLimitSeconds(LoginManager.getConfig().playTime);
        }
        // Once the player is ready, playback goes full screen and the navigation bar is hidden.
        player.setFullScreen(true);
        ScreenUtils.hideNavigationBar(getActivity());

        // Reaching the end of the video shows the host's exit dialog.
        player.setOnCompletionListener(() -> listener.showExitDialog());
    }

    @Override
    protected void onLoadData() {
        // The praise icon is selected only when isLike equals 1.
        mIvPraise.setSelected(listener.getCourseDetail().getIsLike() == 1);
        // Type 2 shows a skip button; tapping it runs finishVideo.
        if (videoType == 2) {
            mIvSkip.setVisibility(View.VISIBLE);
            mIvSkip.setImageResource(R.mipmap.btn_skip);
            mIvSkip.setOnClickListener(v -> finishVideo());
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof CoursePageView) {
            listener = (CoursePageView) context;
        } else {
            // A host without CoursePageView fails here at once, since every later callback needs
            // listener.
            throw new RuntimeException(context.toString()
                    + " must implement OnCourseFragmentListener");
        }
    }

    /**
     * 播放完成后的回调方法
     */
    @Override
    protected void postPlayEvent() {
        progressReporter.stop();
        listener.addPageScore(resultParam);
        // Adds this play to the running total, e.g. 40 seconds stored plus 25 played gives 65.
        listener.getAchievement().setSeekVideoTime(listener.getAchievement().getSeekVideoTime()
                + getPlayedSeconds());
        finishVideo();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @OnClick(R.id.ll_praise)
    public void clickPraise(View view) {
        // Passes the first child of the tapped praise layout to the host, not the layout itself.
        listener.clickPraise(((ViewGroup) view).getChildAt(0));
    }

    @OnClick(R.id.ll_more)
    public void clickMore(View view) {
        // Whether the popup allows skipping comes from isSkipOrRecording, and its share action
        // does nothing here.
        listener.showActionPopup(view, 0, 0, isSkipOrRecording(),
                new PageControlListener() {
                    @Override
                    public void onExitClicked(View view) {
                        listener.showExitDialog();
                    }

                    @Override
                    public void onShareClicked(View view) {

                    }

                    @Override
                    public void onSkipClicked(View view) {
                        finishVideo();
                    }


                });

    }



    @Override
    protected void onPlayerAttached(VideoPlayer xltPlayer) {
        super.onPlayerAttached(xltPlayer);
        // Attaching a player ends the host's study session.
        listener.endStudySession();
    }

    /**
     * Pauses the video. In skip or full-access mode it moves the host to the next page; otherwise it
     * ends the study session.
     */
    final void finishVideo() {
        pausePlayer();
        if (isSkipOrRecording()) {
            listener.nextPage();
        } else {
            pausePlayer();
            listener.endStudySession();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStopPlayCourseEvent(TaskToken token) {
        if (token != null) {
            // Any non-null token pauses playback, and the fragment stays registered.
            pausePlayer();
        }
    }

    private void pausePlayer() {
        // Pausing only while playing makes repeated calls harmless.
        if (player != null && player.isPlaying()) {
            player.pause();
        }
    }

    private boolean isSkipOrRecording() {
        return videoType == 2 || listener.isRecording();
    }

}
