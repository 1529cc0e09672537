package com.melnelio.dwjx.ui;

import com.melnelio.dwjx.ui.course.dialog.AnswerRspDialog;

/**
 * When the answer dialog is dismissed, calls stopAudioAndFinish on the SocialActivity it was created
 * with.
 */
final class SocialAnswerListener implements AnswerRspDialog.DismissListener {

    private final SocialActivity activity;

    private SocialAnswerListener(SocialActivity activity) {
        this.activity = activity;
    }

    public static AnswerRspDialog.DismissListener create(SocialActivity activity) {
        return new SocialAnswerListener(activity);
    }

    @Override
    public void onDismissed() {
        activity.stopAudioAndFinish();
    }
}
