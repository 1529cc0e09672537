/*
 * Timer listener for the answering prompt that has no audio: it closes the prompt, then posts
 * finishQuestion to the UI thread.
 */
package com.melnelio.dwjx.ui.course.answer;

import com.melnelio.dwjx.ui.course.helper.LoopTimer;

/**
 * 回答中页面关闭回调
 */
final class DismissAnswerCallback implements LoopTimer.TaskListener {
    private final AnswerController controller;

    private DismissAnswerCallback(AnswerController controller) {
        this.controller = controller;
    }

    public static LoopTimer.TaskListener create(AnswerController controller) {
        return new DismissAnswerCallback(controller);
    }

    @Override
    public void onTrigger() {
        // Scheduled only after submit has assigned answeringDialog, so the field is set here.
        controller.answeringDialog.dismiss();
        this.controller.activity.runOnUiThread(ContinueRunnable.create(this.controller));
    }
}
