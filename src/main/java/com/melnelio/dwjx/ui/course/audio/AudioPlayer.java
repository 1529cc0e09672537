/*
 * Plays one audio clip at a time through a single shared MediaPlayer, from a local file, a URL
 * (preferring a cached download) or an app asset. Each play call stores its callbacks and checks
 * its input. It then has initPlayer create or reset the player, sets the data source and calls
 * startPlayback, which reports a tag change to the previous switch listener and prepares
 * asynchronously. PreparedListener starts the sound and records the tag and path, and resume,
 * pause, restart and stop then act on that last prepared clip.
 */
package com.melnelio.dwjx.ui.course.audio;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.PowerManager;
import android.text.TextUtils;

import com.melnelio.dwjx.base.XltApplication;
import com.melnelio.dwjx.base.util.FileUtil;
import com.melnelio.dwjx.base.util.XLTToast;
import com.melnelio.dwjx.ui.course.callback.PlaybackStateListener;
import com.melnelio.dwjx.ui.course.callback.PlaybackSwitchListener;
import com.melnelio.dwjx.ui.course.callback.PlayerErrorListener;

import java.io.File;
import java.io.IOException;

public class AudioPlayer {
    private static AudioPlayer instance;
    /**
     * Set by stop and cleared by initPlayer; while true, resume does nothing, because a stopped
     * MediaPlayer cannot start without being prepared again.
     */
    private boolean stopped;


    private PlaybackStateListener stateListener;
    private PlaybackSwitchListener switchListener;

    /**
     * Written by PreparedListener, so these name the last clip whose preparation finished, not one
     * still preparing.
     */
    String currentPath;
    String currentTag;
    MediaPlayer mediaPlayer;
    /**
     * Package-private so ErrorListener can report MediaPlayer errors to the listener of the latest
     * play call.
     */
    PlayerErrorListener errorListener;


    private AudioPlayer() {

    }

    public static synchronized AudioPlayer getInstance() {
        if (instance == null) {
            instance = new AudioPlayer();
        }
        return instance;
    }

    public void playLocalFile(Context context, String tag, File file, MediaPlayer.OnCompletionListener completeListener, PlayerErrorListener errorListener) {
        playLocalFileWithCallbacks(context, tag, file, null, completeListener, null, errorListener);
    }

    /**
     * Callbacks are stored before the check so this call's error listener hears about a null or
     * missing file, which returns before the player is touched.
     */
    public void playLocalFileWithCallbacks(Context context, String tag, File file, PlaybackStateListener stateListener, MediaPlayer.OnCompletionListener completeListener, PlaybackSwitchListener switchListener, PlayerErrorListener errorListener) {
        setCallbacks(stateListener, errorListener);

        if (file == null || !file.exists()) {
            if (this.errorListener != null) {
                this.errorListener.playerError(new IOException("file not found"));
            }

            return;
        }

        initPlayer(context);

        try {
            mediaPlayer.setDataSource(context, Uri.fromFile(file));
            startPlayback(tag, file.getAbsolutePath(), completeListener, switchListener);
        } catch (IOException e) {
            e.printStackTrace();

            if (this.errorListener != null) {
                this.errorListener.playerError(e);
            }
        }
    }

    public void playUrl(Context context, String tag, String url, PlaybackStateListener stateListener, MediaPlayer.OnCompletionListener completeListener, PlaybackSwitchListener switchListener, PlayerErrorListener errorListener) {
        // An existing cached download wins, so the empty-URL check and the toast below apply only
        // to network playback.
        File cachedFile = FileUtil.getCacheDownloadFileByUrl(context, url);
        if (cachedFile != null && cachedFile.exists()) {
            playLocalFileWithCallbacks(context, tag, cachedFile, stateListener, completeListener, switchListener, errorListener);
        } else {
            setCallbacks(stateListener, errorListener);

            if (TextUtils.isEmpty(url)) {
                if (this.errorListener != null) {
                    this.errorListener.playerError(new IOException("path is empty"));
                }
                return;
            }

            initPlayer(context);

            try {
                mediaPlayer.setDataSource(url);
                startPlayback(tag, url, completeListener, switchListener);
            } catch (Exception e) {
                e.printStackTrace();
                if (this.errorListener != null) {
                    this.errorListener.playerError(e);
                }
                XLTToast.makeText(XltApplication.getAppContext(), "该语音无法播放").show();
            }
        }


    }

    public void playAsset(Context context, String tag, String filePath, PlaybackStateListener stateListener, MediaPlayer.OnCompletionListener completeListener, PlaybackSwitchListener switchListener, PlayerErrorListener errorListener) {
        setCallbacks(stateListener, errorListener);

        if (TextUtils.isEmpty(filePath)) {
            if (this.errorListener != null) {
                this.errorListener.playerError(new IOException("file not found"));
            }
            return;
        }

        initPlayer(context);

        try {
            // openFd yields an offset and length because the asset lies inside the package, and it
            // throws for assets stored compressed, which lands in the catch; the descriptor may be
            // closed once setDataSource returns.
            AssetFileDescriptor afd = context.getAssets().openFd(filePath);
            mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            afd.close();
            startPlayback(tag, filePath, completeListener, switchListener);
        } catch (Exception e) {
            e.printStackTrace();
            if (this.errorListener != null) {
                this.errorListener.playerError(e);
            }
            XLTToast.makeText(XltApplication.getAppContext(), "该语音无法播放").show();
        }

    }

    private void setCallbacks(PlaybackStateListener stateListener, PlayerErrorListener errorListener) {
        this.errorListener = errorListener;
        this.stateListener = stateListener;
    }

    /**
     * tag must be non-null. The listener told of a change is the one stored by the previous call:
     * playing "a" with L1 and then "b" with L2 calls L1.onPlaybackSwitched("a", pathA, pathB) and
     * only then stores L2.
     */
    private void startPlayback(String tag, String filePath, MediaPlayer.OnCompletionListener completeListener, PlaybackSwitchListener switchListener) {
        if (!tag.equals(currentTag) && this.switchListener != null) {
            this.switchListener.onPlaybackSwitched(currentTag, currentPath, filePath);
        }

        this.switchListener = switchListener;
        mediaPlayer.setOnCompletionListener(completeListener);
        // Playback starts only in PreparedListener, which carries this tag and path.
        mediaPlayer.prepareAsync();
        mediaPlayer.setOnPreparedListener(PreparedListener.create(this, tag, filePath));
    }

    /**
     * First use builds the player on the music stream with a partial wake lock, which needs the
     * WAKE_LOCK permission; later calls reset it to the idle state so a new data source is
     * accepted.
     */
    private void initPlayer(Context context) {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setWakeMode(context, PowerManager.PARTIAL_WAKE_LOCK);
            mediaPlayer.setOnErrorListener(ErrorListener.create(this));
        } else {
            mediaPlayer.reset();
        }

        stopped = false;
    }

    /**
     * Returns silently when released, stopped, already playing, or when nothing has prepared yet
     * (currentPath empty); only a real start reports onStarted.
     */
    public void resume() {
        if (isReleased()) {
            return;
        }

        if (stopped) {
            return;
        }

        if (mediaPlayer.isPlaying()) {
            return;
        }

        if (TextUtils.isEmpty(currentPath)) {
            return;
        }

        mediaPlayer.start();

        if (stateListener != null) {
            stateListener.onStarted();
        }
    }

    /**
     * Unlike resume, this ignores the stopped flag and tells no state listener.
     */
    public void restart() {
        if (isReleased()) {
            return;
        }

        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }

        mediaPlayer.seekTo(0);
        mediaPlayer.start();
    }

    public void pause() {
        if (isReleased() || !mediaPlayer.isPlaying()) {
            return;
        }

        mediaPlayer.pause();

        if (stateListener != null) {
            stateListener.onPaused();
        }
    }

    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    public boolean isStopped() {
        return stopped || isReleased();
    }

    /**
     * onStopped fires before the player stops; the player stays allocated and the next play call
     * resets it.
     */
    public void stop() {
        if (isReleased()) {
            return;
        }

        stopped = true;

        if (stateListener != null) {
            stateListener.onStopped();
        }

        mediaPlayer.stop();
    }

    /**
     * The next play call builds a fresh player. currentTag is kept, so the next switch check still
     * compares against the last played tag.
     */
    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
            currentPath = null;
        }
    }

    private boolean isReleased() {
        return mediaPlayer == null;
    }

    public void setSwitchListener(PlaybackSwitchListener switchListener) {
        this.switchListener = switchListener;
    }
}
