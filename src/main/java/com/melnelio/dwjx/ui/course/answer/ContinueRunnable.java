/*
 * Runnable that finishes the controller's current question when it runs; DismissAnswerCallback
 * posts it to the UI thread.
 */
package com.melnelio.dwjx.ui.course.answer;

/**
 * 在界面线程上结束本题
 */

final class ContinueRunnable implements Runnable {
    private final AnswerController controller;

    private ContinueRunnable(AnswerController controller) {
        this.controller = controller;
    }

    public static Runnable create(AnswerController controller) {
        return new ContinueRunnable(controller);
    }

    @Override
    public void run() {
        this.controller.finishQuestion();
    }
}
