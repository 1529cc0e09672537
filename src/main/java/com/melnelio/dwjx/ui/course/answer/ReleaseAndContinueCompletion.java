/*
 * Completion listener for the answering audio: it closes the answering prompt if one exists, then
 * finishes the question.
 */
package com.melnelio.dwjx.ui.course.answer;

import android.media.MediaPlayer;

/**
 * 关闭正在回答的提示并结束本题
 */
final class ReleaseAndContinueCompletion implements MediaPlayer.OnCompletionListener {
    private final AnswerController controller;

    private ReleaseAndContinueCompletion(AnswerController controller) {
        this.controller = controller;
    }

    public static MediaPlayer.OnCompletionListener create(AnswerController controller) {
        return new ReleaseAndContinueCompletion(controller);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Uses the null-checked dismiss, since audio can play with no prompt shown.
        this.controller.dismissAnswerDialog();
        this.controller.finishQuestion();
    }
}
