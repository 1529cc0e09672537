/*
 * Binds one CoursePageBean.Question to a view click. Each click calls the static
 * TempChoiceTextFragment.onQuestionClick with the fragment, that question and the clicked view.
 */
package com.melnelio.dwjx.ui.course;

import android.view.View;

import com.melnelio.dwjx.server.bean.course.CoursePageBean;

final class TempChoiceTextQuestionClickListener implements View.OnClickListener {
    private final TempChoiceTextFragment fragment;
    private final CoursePageBean.Question question;

    private TempChoiceTextQuestionClickListener(TempChoiceTextFragment fragment, CoursePageBean.Question question) {
        this.fragment = fragment;
        this.question = question;
    }

    /**
     * Each call builds a new listener, so one is made for each question.
     */
    public static View.OnClickListener create(TempChoiceTextFragment fragment, CoursePageBean.Question question) {
        return new TempChoiceTextQuestionClickListener(fragment, question);
    }

    @Override
    public void onClick(View view) {
        TempChoiceTextFragment.onQuestionClick(fragment, question, view);
    }
}
