/*
 * Plays one video in a fragment and tracks how long it has played, optionally stopping it at a
 * time limit. Arguments from newInstance are read in onCreate, and onCreateView or onLazyLoad then
 * runs init, which builds the VideoPlayer, calls the onPlayerReady hook and starts playback. Once
 * the player reports info code 3, a one-second LoopTimer drives onPlayTick, which counts
 * playedSeconds and enforces limitSeconds through the shared completed flag. Lifecycle callbacks
 * pause, resume and release both the player and the timer together, and subclasses extend the flow
 * through onLoadData, onPlayerReady and onPlayerAttached.
 */
package com.melnelio.dwjx.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.xlt.library.VideoPlayer;
import com.melnelio.dwjx.BaseCompatFragment;
import com.melnelio.dwjx.R;
import com.melnelio.dwjx.base.util.AppLogger;
import com.melnelio.dwjx.base.util.FileUtil;
import com.melnelio.dwjx.holder.KindHolder;
import com.melnelio.dwjx.ui.course.helper.LoopTimer;

import org.greenrobot.eventbus.EventBus;

import java.io.File;

/**
 * 视频播放类
 */
public class PlayerFragment extends BaseCompatFragment {
    /**
     * 标识播放结束
     */
    boolean completed;

    /**
     * Duration in whole seconds, where 0 means not yet read; the first tick fills it from the
     * player.
     */
    long durationSeconds;

    /**
     * 限制播放时长，超过时长会停止
     */
    int limitSeconds = -1;

    /**
     * 视频播放时长
     */
    int playedSeconds;

    /**
     * 播放路径
     */
    private String videoPath;

    /**
     * Inflated root layout; initViews looks views up in it, so init must not run before
     * onCreateView.
     */
    ViewGroup container;

    /**
     * Null until createPlayer runs and again after releasePlayer, which is why each lifecycle
     * method checks it.
     */
    protected VideoPlayer player;

    protected LoopTimer progressReporter;

    private boolean loadFromDownload;

    /**
     * The three argument keys must match those read in onCreate; a missing lazy_load reads as
     * false there.
     */
    public static PlayerFragment newInstance(String path, boolean loadFromDownloadFile, boolean lazyLoad) {
        PlayerFragment fragment = new PlayerFragment();
        Bundle b = new Bundle();
        b.putString("path", path);
        b.putBoolean("load_from_download_file", loadFromDownloadFile);
        b.putBoolean("lazy_load", lazyLoad);
        fragment.setArguments(b);
        return fragment;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            videoPath = getArguments().getString("path");
            loadFromDownload = getArguments().getBoolean("load_from_download_file");
            // When lazy loading is on, onCreateView skips init and leaves it to onLazyLoad.
            lazyLoadEnabled = getArguments().getBoolean("lazy_load", false);
        }
        // Created here, before any view exists, so pausePlayer and releasePlayer can use it
        // without a null check.
        progressReporter = LoopTimer.create();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.container = (ViewGroup) inflater.inflate(R.layout.fragment_player, container, false);
        super.onCreateView(inflater, this.container, savedInstanceState);
        if (!lazyLoadEnabled) {
            init();
        }
        return this.container;
    }

    @Override
    protected void onLazyLoad() {
        init();
    }

    private void init() {
        initViews();
        onLoadData();
    }

    private void initViews() {
        View videoBox = container.findViewById(R.id.app_video_box);
        videoBox.setVisibility(View.VISIBLE);
        createPlayer(container);
        onPlayerReady();
        loadVideo();
    }

    private void loadVideo() {
        AppLogger.d("path==>"+videoPath);
        // With an empty path the player is created but never given anything to play.
        if (TextUtils.isEmpty(videoPath)) {
            showShortToast("视频播放地址不能为空");
        }else{
            //本地播放，查找文件
            if(loadFromDownload){
                File downloadedVideo = FileUtil.getCacheDownloadFileByUrl(getContext(),videoPath);
                if(downloadedVideo != null){
                    // videoPath is overwritten with the local file, so any later use plays the
                    // local copy; when no file is found, the original path is played.
                    videoPath = downloadedVideo.getAbsolutePath();
                }
            }
            player.play(videoPath);
        }
    }

    protected void onLoadData() {

    }

    private void createPlayer(View container) {
        View landscapeControlResource = container.findViewById(R.id.ll_container);
        player = new VideoPlayer(getActivity(), landscapeControlResource);

        player.setPreloadTime(5000);
        player.setPlayInBackground(false);
        player.setScaleType("fitParent");
        player.setRollToPrevious(true);
        player.setHideNavigationInPortrait(true);
        player.setSlideSensitivity(200);

        player.setControlPanelListener(new VideoPlayer.OnControlPanelListener() {

            @Override
            public void onShow() {

            }

            @Override
            public void onHide() {

            }
        });
        // Start fires postPlayEvent, errors show a toast, and info events may start the progress
        // timer.
        player.onStart(this::postPlayEvent)
                .onError(this::onPlayError);
        player.onInfo(this::onPlayInfo);
    }

    private void onPlayError(int what, int extra) {
        showShortToast(getString(R.string.player_text_error_tips));
    }

    private void onPlayInfo(int what, int extra) {
        // 3: 视频开始渲染，启动每秒一次的计时
        if (what == 3 && !progressReporter.isRunning()) {
            AppLogger.d("开始播放");
            progressReporter.start(1000L, this::onPlayTick);
        }
    }

    /**
     * Called once per timer tick, so playedSeconds counts ticks, not the playback position.
     */
    void onPlayTick() {
        playedSeconds++;
        if (durationSeconds == 0L) {
            // Duration is in milliseconds, so 90500 ms gives 90; from then on playedSeconds is
            // clamped at 90.
            durationSeconds = player.getDuration() / 1000;
        } else if (playedSeconds >= durationSeconds) {
            playedSeconds = (int) durationSeconds;
        }
        AppLogger.d("currentPosition==>" + player.getCurrentPosition());
        // Integer division truncates: with a limit of 30, a position of 30999 ms gives 30 and
        // keeps playing, while 31000 ms gives 31 and stops.
        if (limitSeconds > 0 && player.getCurrentPosition() / 1000 > limitSeconds && !completed) {
            player.pause();
            player.setControlEnabled(false);
            completed = true;
            // completed is set first so later ticks skip this branch, and the hook is posted to
            // the UI thread.
            getActivity().runOnUiThread(() -> onPlayerAttached(player));
        }
        // Once completed, any playback restarted by the user is paused again on the next tick.
        if (completed && player.isPlaying()) {
            player.pause();
        }
    }

    protected void onPlayerAttached(VideoPlayer player) {

    }

    @Override
    public void onPause() {
        // The player and timer are paused before super, so time spent in the background is not
        // counted.
        pausePlayer();
        super.onPause();
    }

    @Override
    public void onResume() {
        resumePlayer();
        super.onResume();
    }

    private void pausePlayer(){
        if (player != null) {
            player.onPause();
            progressReporter.pause();
        }
    }

    private void resumePlayer(){
        if (player != null) {
            // After the limit is reached the player is restored without playing and the timer
            // stays paused.
            if (!completed) {
                player.onResume();
                progressReporter.resume();
            }else {
                player.onResumeWithoutPlay();
            }
        }
    }

    @Override
    public void onDestroy() {
        releasePlayer();
        // Posted after the player is released, on every destroy, even if no video ever played.
        EventBus.getDefault().post(new KindHolder(2));
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (player != null) {
            player.onConfigurationChanged(newConfig);
        }
    }

    private void releasePlayer(){
        if (player != null) {
            player.onDestroy();
            player = null;
        }
        // Runs even when player is null, so the timer is stopped in every case.
        progressReporter.stop();
    }

    /**
     * 发送播放事件
     */
    protected void postPlayEvent() {
        EventBus.getDefault().post(new KindHolder(1));
    }

    /**
     * 获取视频播放时长
     */
    protected int getPlayedSeconds() {
        AppLogger.d("视频播放时长==>"+playedSeconds);
        return playedSeconds;
    }

    /**
     * 设置视频限制播放时长
     */
    protected final void setLimitSeconds(int limitSeconds) {
        this.limitSeconds = limitSeconds;
    }

    /**
     * 播放结束
     */
    public boolean isCompleted() {
        return completed;
    }

    protected void onPlayerReady() {

    }

    /**
     * Only the limit state is cleared; playedSeconds and durationSeconds keep their values.
     */
    protected void resetState() {
        completed = false;
        limitSeconds = -1;
    }
}
