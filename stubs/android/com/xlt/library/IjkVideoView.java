/*
 * Stand-in for the in-house com.xlt.library player module (not served on Maven Central): a video
 * view rendered by the system android.widget.VideoView; it scales the picture to fit or fill
 * itself and reports completion, errors and info through the ijkplayer listener types.
 */
package com.xlt.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.VideoView;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class IjkVideoView extends FrameLayout {

    public static final int AR_ASPECT_FIT_PARENT = 0;
    public static final int AR_ASPECT_FILL_PARENT = 1;

    private final VideoView videoView;
    /** What the listeners are handed as the player; none of them reads it. */
    private final IMediaPlayer player = new IMediaPlayer() {
    };
    private int aspectRatio = AR_ASPECT_FIT_PARENT;
    private int videoWidth;
    private int videoHeight;
    private IMediaPlayer.OnCompletionListener onCompletionListener;
    private IMediaPlayer.OnErrorListener onErrorListener;
    private IMediaPlayer.OnInfoListener onInfoListener;

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        videoView.setOnPreparedListener(mp -> {
            videoWidth = mp.getVideoWidth();
            videoHeight = mp.getVideoHeight();
            applyAspectRatio();
        });
        videoView.setOnCompletionListener(mp -> {
            if (onCompletionListener != null) {
                onCompletionListener.onCompletion(player);
            }
        });
        videoView.setOnErrorListener((mp, what, extra) ->
                onErrorListener != null && onErrorListener.onError(player, what, extra));
        videoView.setOnInfoListener((mp, what, extra) ->
                onInfoListener != null && onInfoListener.onInfo(player, what, extra));
    }

    public void setAspectRatio(int aspectRatio) {
        this.aspectRatio = aspectRatio;
        applyAspectRatio();
    }

    /** Fill: the picture covers the whole view and is cut at the edges; fit: it shows whole. */
    private void applyAspectRatio() {
        LayoutParams params = (LayoutParams) videoView.getLayoutParams();
        if (aspectRatio == AR_ASPECT_FILL_PARENT && videoWidth > 0 && videoHeight > 0
                && getWidth() > 0 && getHeight() > 0) {
            float scale = Math.max((float) getWidth() / videoWidth, (float) getHeight() / videoHeight);
            params.width = Math.round(videoWidth * scale);
            params.height = Math.round(videoHeight * scale);
        } else {
            params.width = LayoutParams.MATCH_PARENT;
            params.height = LayoutParams.MATCH_PARENT;
        }
        videoView.setLayoutParams(params);
    }

    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnErrorListener(IMediaPlayer.OnErrorListener listener) {
        onErrorListener = listener;
    }

    public void setOnInfoListener(IMediaPlayer.OnInfoListener listener) {
        onInfoListener = listener;
    }

    public void setVideoPath(String path) {
        videoView.setVideoPath(path);
    }

    public void start() {
        videoView.start();
    }

    public void pause() {
        videoView.pause();
    }

    public void stopPlayback() {
        videoView.stopPlayback();
    }

    /** Frees the player; the system view keeps no start pending after stopPlayback either way. */
    public void release(boolean clearTargetState) {
        videoView.stopPlayback();
    }
}
