/*
 * Error listener for the correct-answer sound: it closes the same success dialog and finishes the
 * question, so a failed sound still moves the page on.
 */
package com.melnelio.dwjx.ui.course.answer;

import com.melnelio.dwjx.ui.course.callback.PlayerErrorListener;
import com.melnelio.dwjx.ui.course.dialog.AnswerRspDialog;

/**
 * 回答正确 播放声音出错时 关闭对话框并结束本题
 */
final class DismissDialogError implements PlayerErrorListener {
    private final AnswerController controller;
    private final AnswerRspDialog dialog;

    private DismissDialogError(AnswerController controller, AnswerRspDialog dialog) {
        this.controller = controller;
        this.dialog = dialog;
    }

    public static PlayerErrorListener create(AnswerController controller, AnswerRspDialog dialog) {
        return new DismissDialogError(controller, dialog);
    }

    @Override
    public void playerError(Exception e) {
        this.dialog.dismiss();
        this.controller.finishQuestion();
    }
}
