/*
 * Stand-in for the in-house com.xlt.library player module (not served on Maven Central): a
 * player rendered by the system android.widget.VideoView inside the given container, with the
 * system MediaController as its control panel. It reports info, errors and the end of playback,
 * pauses and resumes with the page, and can go full screen.
 */
package com.xlt.library;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.VideoView;

public class VideoPlayer {

    public interface OnControlPanelListener {
        void onShow();

        void onHide();
    }

    private final Activity activity;
    private final VideoView videoView;
    private final MediaController controller;
    private OnControlPanelListener controlPanelListener;
    private PlayerManager.OnStartListener onStartListener;
    private PlayerManager.OnErrorListener onErrorListener;
    private PlayerManager.OnInfoListener onInfoListener;
    private PlayerManager.OnCompletionListener onCompletionListener;
    private boolean playInBackground;
    private boolean controlEnabled = true;
    private int pausedPosition;

    public VideoPlayer(Activity activity, View container) {
        this.activity = activity;
        videoView = new VideoView(activity);
        FrameLayout frame = new FrameLayout(activity);
        frame.addView(videoView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        ((ViewGroup) container).addView(frame, 0, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        controller = new MediaController(activity) {
            @Override
            public void show(int timeout) {
                if (!controlEnabled) {
                    return;
                }
                super.show(timeout);
                if (controlPanelListener != null) {
                    controlPanelListener.onShow();
                }
            }

            @Override
            public void hide() {
                super.hide();
                if (controlPanelListener != null) {
                    controlPanelListener.onHide();
                }
            }
        };
        controller.setAnchorView(frame);
        videoView.setMediaController(controller);
        videoView.setOnInfoListener((mp, what, extra) -> {
            if (onInfoListener != null) {
                onInfoListener.onInfo(what, extra);
            }
            return false;
        });
        videoView.setOnErrorListener((mp, what, extra) -> {
            if (onErrorListener != null) {
                onErrorListener.onError(what, extra);
            }
            return true;
        });
        // The app's onStart(...) callback is its "played through" step (PlayerFragment hands it
        // postPlayEvent, which pages read as the end of the video): it fires when playback ends.
        videoView.setOnCompletionListener(mp -> {
            if (onStartListener != null) {
                onStartListener.onStart();
            }
        });
    }

    /** Not used by this stand-in: the system player buffers on its own. */
    public void setPreloadTime(int millis) {
    }

    public void setPlayInBackground(boolean playInBackground) {
        this.playInBackground = playInBackground;
    }

    /** Not used by this stand-in: the picture always fits inside the view. */
    public void setScaleType(String scaleType) {
    }

    /** Not used by this stand-in: it has no gesture seeking. */
    public void setRollToPrevious(boolean rollToPrevious) {
    }

    /** Not used by this stand-in: it never shows the navigation bar itself. */
    public void setHideNavigationInPortrait(boolean hide) {
    }

    /** Not used by this stand-in: it has no gesture seeking. */
    public void setSlideSensitivity(int sensitivity) {
    }

    public void setControlPanelListener(OnControlPanelListener listener) {
        controlPanelListener = listener;
    }

    public void setControlEnabled(boolean enabled) {
        controlEnabled = enabled;
        if (!enabled) {
            controller.hide();
        }
    }

    public void setFullScreen(boolean fullScreen) {
        if (fullScreen) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public VideoPlayer onStart(PlayerManager.OnStartListener listener) {
        onStartListener = listener;
        return this;
    }

    public VideoPlayer onError(PlayerManager.OnErrorListener listener) {
        onErrorListener = listener;
        return this;
    }

    public VideoPlayer onInfo(PlayerManager.OnInfoListener listener) {
        onInfoListener = listener;
        return this;
    }

    /**
     * The listener for the player's own close control (the course page asks whether to leave);
     * the system MediaController of this stand-in has no such control, so it is kept and not fired.
     */
    public void setOnCompletionListener(PlayerManager.OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void play(String path) {
        videoView.setVideoPath(path);
        videoView.start();
    }

    public void pause() {
        videoView.pause();
    }

    public boolean isPlaying() {
        return videoView.isPlaying();
    }

    public int getDuration() {
        return videoView.getDuration();
    }

    public int getCurrentPosition() {
        return videoView.getCurrentPosition();
    }

    public void onPause() {
        pausedPosition = videoView.getCurrentPosition();
        if (!playInBackground) {
            videoView.pause();
        }
    }

    public void onResume() {
        onResumeWithoutPlay();
        videoView.start();
    }

    public void onResumeWithoutPlay() {
        if (pausedPosition > 0) {
            videoView.seekTo(pausedPosition);
        }
    }

    /** The view re-lays itself out for the new orientation. */
    public void onConfigurationChanged(Configuration newConfig) {
        videoView.requestLayout();
    }

    public void onDestroy() {
        controller.hide();
        videoView.stopPlayback();
    }
}
