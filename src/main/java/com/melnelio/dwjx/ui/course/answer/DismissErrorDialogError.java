/*
 * Error listener for the wrong-answer sound: it closes the shared errorDialog and finishes the
 * question, so playback failure still moves the page on.
 */
package com.melnelio.dwjx.ui.course.answer;

import com.melnelio.dwjx.ui.course.callback.PlayerErrorListener;

final class DismissErrorDialogError implements PlayerErrorListener {
    private final AnswerController controller;

    private DismissErrorDialogError(AnswerController controller) {
        this.controller = controller;
    }

    public static PlayerErrorListener create(AnswerController controller) {
        return new DismissErrorDialogError(controller);
    }

    @Override
    public void playerError(Exception e) {
        this.controller.errorDialog.dismiss();
        this.controller.finishQuestion();
    }
}
