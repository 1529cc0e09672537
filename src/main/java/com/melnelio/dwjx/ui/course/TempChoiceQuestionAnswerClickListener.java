/*
 * Click listener for the question audio icon that uses the icon's selected state as a play/stop
 * toggle; the question and answer are bound at construction, so each replay passes the same pair
 * to playQuestionAudio.
 */
package com.melnelio.dwjx.ui.course;

import android.view.View;

import com.melnelio.dwjx.server.bean.course.CoursePageBean;

final class TempChoiceQuestionAnswerClickListener implements View.OnClickListener {
    private final TempChoiceCommFragment fragment;
    private final CoursePageBean.Question question;
    private final String answer;

    private TempChoiceQuestionAnswerClickListener(TempChoiceCommFragment fragment, CoursePageBean.Question question, String answer) {
        this.fragment = fragment;
        this.question = question;
        this.answer = answer;
    }

    public static View.OnClickListener create(TempChoiceCommFragment fragment, CoursePageBean.Question question, String answer) {
        return new TempChoiceQuestionAnswerClickListener(fragment, question, answer);
    }

    @Override
    public void onClick(View v) {
        // Question audio icon: a second tap stops the audio, otherwise it plays again.
        if (fragment.mIvAudio.isSelected()) {
            // The selection is cleared before stopping, so the icon and the playback stay in step
            // and the next tap takes the play branch.
            fragment.mIvAudio.setSelected(false);
            fragment.choicePresenter.stopAudio();
        } else {
            // Marked selected before playback starts, so a tap while the audio is playing takes
            // the stop branch.
            fragment.mIvAudio.setSelected(true);
            fragment.playQuestionAudio(question, answer);
        }
    }
}
