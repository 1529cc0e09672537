/*
 * Completion listener for the wrong-answer sound: it closes the controller's shared errorDialog
 * and finishes the question.
 */
package com.melnelio.dwjx.ui.course.answer;

import android.media.MediaPlayer;

//关闭错误弹窗 并结束本题
final class DismissErrorDialogCompletion implements MediaPlayer.OnCompletionListener{
    private final AnswerController controller;

    private DismissErrorDialogCompletion(AnswerController controller) {
        this.controller = controller;
    }

    public static MediaPlayer.OnCompletionListener create(AnswerController controller) {
        return new DismissErrorDialogCompletion(controller);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        this.controller.errorDialog.dismiss();
        this.controller.finishQuestion();
    }
}
