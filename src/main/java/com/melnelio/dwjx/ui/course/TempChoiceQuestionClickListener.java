package com.melnelio.dwjx.ui.course;

import android.view.View;

import com.melnelio.dwjx.server.bean.course.CoursePageBean;

/**
 * Binds one question at creation, so each question view needs its own listener. Reusing one across
 * views reports the wrong question.
 */
final class TempChoiceQuestionClickListener implements View.OnClickListener {
    private final TempChoiceCommFragment fragment;
    private final CoursePageBean.Question question;

    private TempChoiceQuestionClickListener(TempChoiceCommFragment fragment, CoursePageBean.Question question) {
        this.fragment = fragment;
        this.question = question;
    }

    public static View.OnClickListener create(TempChoiceCommFragment fragment, CoursePageBean.Question question) {
        return new TempChoiceQuestionClickListener(fragment, question);
    }

    @Override
    public void onClick(View v) {
        TempChoiceCommFragment.access$1800(fragment, question, v);
    }
}
