/*
 * Completion listener for the correct-answer sound: it closes the success dialog it was created
 * with, then finishes the question so the page moves on.
 */
package com.melnelio.dwjx.ui.course.answer;

import android.media.MediaPlayer;

import com.melnelio.dwjx.ui.course.dialog.AnswerRspDialog;

/**
 *  关闭正确对话框,结束本题
 */
final class DismissDialogCompletion implements MediaPlayer.OnCompletionListener{
    private final AnswerController controller;
    private final AnswerRspDialog dialog;

    private DismissDialogCompletion(AnswerController controller,AnswerRspDialog dialog) {
        this.controller = controller;
        this.dialog = dialog;
    }

    public static MediaPlayer.OnCompletionListener create(AnswerController controller,
                                                          AnswerRspDialog dialog) {
        return new DismissDialogCompletion(controller, dialog);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Dismisses first so the dialog is closed before the next page is requested.
        this.dialog.dismiss();
        this.controller.finishQuestion();
    }
}
