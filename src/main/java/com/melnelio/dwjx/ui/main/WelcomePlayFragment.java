/*
 * Plays a welcome video with skip and more buttons and reports how it ended. onCreate reads the
 * path and flag that newInstance stored; setupPlayer then attaches the listener classes, which
 * write playState and call updateState to tell the PlayStateListener whether playback completed.
 * Pause, resume, view destruction and losing visibility drive pausePlayer, resumePlayer and
 * releasePlayer.
 */
package com.melnelio.dwjx.ui.main;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.xlt.library.IjkVideoView;
import com.melnelio.dwjx.BaseCompatFragment;
import com.melnelio.dwjx.R;
import com.melnelio.dwjx.base.util.FileUtil;
import com.melnelio.dwjx.util.ScreenUtils;

import java.io.File;

public class WelcomePlayFragment extends BaseCompatFragment {
    private IjkVideoView videoView;
    View backgroundView;
    Button moreButton;
    Button skipButton;
    private String videoPath;
    boolean autoPlay;

    /**
     * State codes written to playState by the listener classes; updateState tells only
     * stateCompleted apart from the rest.
     */
    int stateError = -1;
    private int stateIdle = 0;
    int stateBuffering = 1;
    int statePlaying = 2;
    private int stateStopped = 3;
    int stateCompleted = 4;

    int playState = stateIdle;
    PlayStateListener playStateListener;
    SkipListener skipListener;
    View.OnClickListener moreClickListener;

    /**
     * The keys "path" and "param" must match the reads in onCreate; param2 becomes autoPlay.
     */
    public static WelcomePlayFragment newInstance(String param1, boolean param2) {
        WelcomePlayFragment fragment = new WelcomePlayFragment();
        Bundle args = new Bundle();
        args.putString("path", param1);
        args.putBoolean("param", param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // When the host activity implements View.OnClickListener it becomes the more button's
        // handler; onCreateView wires it up, so this has to run first.
        if (context instanceof View.OnClickListener) {
            moreClickListener = (View.OnClickListener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            videoPath = getArguments().getString("path");
            autoPlay = getArguments().getBoolean("param", false);
            // Lazy loading is turned off only when arguments exist; otherwise the base class value
            // decides whether setupPlayer runs now or in onLazyLoad.
            lazyLoadEnabled = false;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_simple_play, container, false);
        videoView = (IjkVideoView) view.findViewById(R.id.video_view);
        backgroundView = view.findViewById(R.id.view_bg);
        moreButton = (Button) view.findViewById(R.id.play_bt_more);
        skipButton = (Button) view.findViewById(R.id.btn_skip);
        skipButton.setOnClickListener(SkipClickListener.create(this));
        View textHint = view.findViewById(R.id.tv_dwjx);
        textHint.setVisibility(View.GONE);

        if (moreClickListener != null) {
            moreButton.setOnClickListener(moreClickListener);
        }

        if (!lazyLoadEnabled) {
            setupPlayer();
        }
        return view;
    }

    @Override
    protected void onLazyLoad() {
        setupPlayer();
    }

    private void setupPlayer() {
        videoView.setAspectRatio(1);
        ScreenUtils.hideNavigationBar(getActivity());
        videoView.setOnCompletionListener(CompletionListener.create(this));
        videoView.setOnErrorListener(ErrorListener.create(this));
        videoView.setOnInfoListener(InfoListener.create(this));
        // Playback starts here only when autoPlay is false; with autoPlay true the caller must
        // call play() itself.
        if (!autoPlay) {
            play();
        }
    }

    public void play() {
        if (!TextUtils.isEmpty(videoPath) && videoView != null) {
            // When a cached download exists for the URL, its local path replaces videoPath, and
            // later calls keep using it.
            File file = FileUtil.getCacheDownloadFileByUrl(getContext(), videoPath);
            videoPath = file != null ? file.getAbsolutePath() : videoPath;
            videoView.stopPlayback();
            videoView.setVideoPath(videoPath);
            videoView.start();
        } else {
            // An empty path or a missing view shows a toast and reports the error state, so the
            // listener gets completed=false.
            showShortToast("视频播放地址不能为空");
            updateState(stateError);
        }
    }

    @Override
    public void onPause() {
        pausePlayer();
        super.onPause();
    }

    @Override
    public void onResume() {
        resumePlayer();
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        releasePlayer();
        super.onDestroyView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Losing visibility releases the player outright instead of pausing it, and also drops the
        // play-state listener.
        if (!isVisibleToUser && videoView != null) {
            releasePlayer();
        }
    }

    public void pausePlayer() {
        if (videoView != null) {
            videoView.pause();
        }
    }

    public void resumePlayer() {
        // A playStateListener is required, so once releasePlayer has cleared it, resuming no
        // longer restarts playback.
        if (videoView != null && playStateListener != null) {  //TODO 播放完成回来会播放 播放异常回来会播放
            videoView.start();
        }
    }

    public void releasePlayer() {
        if (videoView != null) {
            // With the listener cleared, later state changes go unreported and resumePlayer will
            // not restart the video until a new listener is set.
            playStateListener = null;
            videoView.stopPlayback();
            videoView.release(true);
        }
    }

    protected void updateState(int state) {
        // Every call, whether for completion or for an error, disables the more button.
        if (moreButton != null) {
            moreButton.setEnabled(false);
        }
        if (playStateListener != null) {
            // Listeners get only a boolean: true for completion, false for an error.
            playStateListener.onPlayStateChanged(state == stateCompleted);
        }
    }

    public void setPlayStateListener(PlayStateListener playStateListener) {
        this.playStateListener = playStateListener;
    }

    public void setSkipListener(SkipListener listener) {
        this.skipListener = listener;
    }

    public void setSkipVisible(boolean isOpen) {
        if (skipButton != null) {
            skipButton.setVisibility(isOpen ? View.VISIBLE : View.GONE);
        }
    }

    public interface PlayStateListener {
        void onPlayStateChanged(boolean completed);
    }

    public interface SkipListener {
        void onSkip();
    }
}
