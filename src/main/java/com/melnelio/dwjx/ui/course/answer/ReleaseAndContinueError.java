/*
 * Error listener for the answering audio: it closes any answering prompt and finishes the
 * question, as on completion.
 */
package com.melnelio.dwjx.ui.course.answer;

import com.melnelio.dwjx.ui.course.callback.PlayerErrorListener;

/**
 * 播放出错时关闭正在回答的提示并结束本题
 */
final class ReleaseAndContinueError implements PlayerErrorListener {
    private final AnswerController controller;

    private ReleaseAndContinueError(AnswerController controller) {
        this.controller = controller;
    }

    public static PlayerErrorListener create(AnswerController controller) {
        return new ReleaseAndContinueError(controller);
    }

    @Override
    public void playerError(Exception e) {
        this.controller.dismissAnswerDialog();
        this.controller.finishQuestion();
    }
}
