/*
 * Click listener that opens the bound question's image in Boxing's preview screen: it wraps imgUrl
 * in a one-item list and starts BoxingViewActivity on that list.
 */
package com.melnelio.dwjx.ui.course;

import android.view.View;

import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.entity.impl.ImageMedia;
import com.bilibili.boxing_impl.ui.BoxingViewActivity;
import com.melnelio.dwjx.server.bean.course.CoursePageBean;

import java.util.ArrayList;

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
        // Opens the question image in the preview screen.
        ArrayList<ImageMedia> medias = new ArrayList<>();
        // The ImageMedia id is the decimal string of the URL's hashCode, so the same URL always
        // yields the same id; imgUrl must be non-null or hashCode throws NullPointerException.
        medias.add(new ImageMedia(String.valueOf(question.imgUrl.hashCode()), question.imgUrl));
        // Index 0 is the only image in the list; the intent is built with the fragment's context
        // and started from its activity in PREVIEW mode.
        Boxing.get().withIntent(fragment.getContext(), BoxingViewActivity.class, medias, 0)
                .start(fragment.getActivity(), BoxingConfig.ViewMode.PREVIEW);
    }
}
