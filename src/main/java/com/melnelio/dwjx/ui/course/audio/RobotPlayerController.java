/*
 * Plays course audio through the shared AudioPlayer while showing a robot dialog, and ties the
 * dialog's life to the playback. Completion listeners are wrapped so the dialog is dismissed when
 * the clip ends (and, for assets, on errors), and dismissing the dialog stops the player through
 * DialogDismissListener. One dialog fragment is created per controller and reused for every
 * playback.
 */
package com.melnelio.dwjx.ui.course.audio;

import android.app.Activity;
import android.content.DialogInterface;
import android.media.MediaPlayer;

import com.melnelio.dwjx.base.util.FileUtil;
import com.melnelio.dwjx.ui.course.callback.PlaybackStateListener;
import com.melnelio.dwjx.ui.course.callback.PlaybackSwitchListener;
import com.melnelio.dwjx.ui.course.callback.PlayerErrorListener;
import com.melnelio.dwjx.ui.course.dialog.RobotDialogFragment;

import java.io.File;

public class RobotPlayerController {
    /**
     * Package-private so DialogDismissListener can forward dismissals to it; release clears it.
     */
    DismissListener dismissListener;

    RobotDialogFragment dialog;
    private static RobotPlayerController instance;

    public RobotPlayerController() {
        dialog = RobotDialogFragment.newInstance();
        dialog.setDismissListener(DialogDismissListener.create(this));
    }

    /**
     * A cached file plays through playLocalFileWithCallbacks, otherwise the URL streams; either
     * way the completion listener is wrapped to dismiss the dialog, and the dialog is shown right
     * after playback is requested, before preparation finishes.
     */
    public void playWithDialog(Activity activity, String tag, String url, PlaybackStateListener stateListener, MediaPlayer.OnCompletionListener completionListener, PlaybackSwitchListener switchListener, PlayerErrorListener errorListener) {
        File localCache = FileUtil.getCacheDownloadFileByUrl(activity, url);
        // A missing cache file falls back to playUrl.
        if (localCache == null || !localCache.exists()) {
            AudioPlayer.getInstance().playUrl(activity, tag, url, stateListener, UrlCompletionListener.create(this, completionListener), switchListener, errorListener);
        } else {
            AudioPlayer.getInstance().playLocalFileWithCallbacks(activity, tag, localCache, stateListener, FileCompletionListener.create(this, completionListener), switchListener, errorListener);
        }
        dialog.show(activity.getFragmentManager(), "dialog_robot");
    }

    public void playWithDialogSimple(Activity activity, String tag, String url, PlayerErrorListener errorListener) {
        // Passes url on to playAssetWithDialog, where it is opened as an asset path, with no
        // completion listener.
        playAssetWithDialog(activity, tag, url, null, errorListener);
    }

    public synchronized void playAssetWithDialog(Activity activity, String tag, String url, MediaPlayer.OnCompletionListener completionListener, PlayerErrorListener errorListener) {
        // No state or switch listener is passed, so this playback reports neither.
        AudioPlayer.getInstance().playAsset(activity, tag, url, null, CompletionForwarder.create(this, completionListener), null, ErrorForwarder.create(this, errorListener));
        dialog.show(activity.getFragmentManager(), "dialog_robot");
    }

    public static RobotPlayerController getInstance() {
        if (instance == null) {
            instance = new RobotPlayerController();
        }

        return instance;
    }

    public void stopAndDismiss() {
        AudioPlayer.getInstance().stop();
        dismissDialog();
    }

    public void dismissDialog() {
        // Only a dialog currently showing is dismissed; dismissAllowingStateLoss lets this run
        // even after the activity has saved its state, for example from a completion callback.
        if (dialog != null && dialog.getDialog() != null && dialog.getDialog().isShowing()) {
            dialog.dismissAllowingStateLoss();
        }
    }

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    /**
     * Releases the shared player; the dialog fragment is kept for later use.
     */
    public void release() {
        AudioPlayer.getInstance().release();

        if (dismissListener != null) dismissListener = null;
    }

    /**
     * Completion hook of CompletionForwarder: dismisses the robot dialog, then tells the listener.
     */
    static void notifyCompletion(RobotPlayerController controller, MediaPlayer.OnCompletionListener listener, MediaPlayer mp) {
        controller.dismissDialog();
        if (listener != null) {
            listener.onCompletion(mp);
        }
    }

    /**
     * Error hook of ErrorForwarder: dismisses the robot dialog, then tells the listener.
     */
    static void notifyError(RobotPlayerController controller, PlayerErrorListener listener, Exception e) {
        controller.dismissDialog();
        if (listener != null) {
            listener.playerError(e);
        }
    }

    public interface DismissListener {
        void onDismissed(DialogInterface dialog);
    }
}
