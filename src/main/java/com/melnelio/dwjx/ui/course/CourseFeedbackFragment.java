/*
 * Shows a feedback page with a row of rating options and a praise and a more button, and reports
 * actions to the host CoursePageView. Tapping an option posts that option's number as a course
 * comment, records an action type and plays a thank-you sound. Closing the sound's dialog moves
 * the course on to the next page.
 */
package com.melnelio.dwjx.ui.course;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.melnelio.dwjx.BaseCompatFragment;
import com.melnelio.dwjx.R;
import com.melnelio.dwjx.server.CourseApi;
import com.melnelio.dwjx.server.bean.course.req.ReqPostCourseComment;
import com.melnelio.dwjx.ui.course.audio.RobotPlayerController;
import com.melnelio.dwjx.ui.course.callback.CoursePageView;
import com.melnelio.dwjx.ui.course.callback.PageControlListener;
import com.melnelio.dwjx.util.ScreenUtils;

public class CourseFeedbackFragment extends BaseCompatFragment {
    /**
     * Set in onAttach; a host that is not a CoursePageView gets a RuntimeException.
     */
    CoursePageView courseListener;
    /**
     * The shared player instance, which the course activity releases in its onDestroy.
     */
    RobotPlayerController soundPlayer = RobotPlayerController.getInstance();
    ViewGroup rootView;
    @BindView(R.id.iv_praise)
    ImageView mIvPraise;
    @BindView(R.id.ll_select_content)
    LinearLayout mLlSelectContent;

    public static CourseFeedbackFragment newInstance(boolean lazyLoad) {
        CourseFeedbackFragment feedbackFragment = new CourseFeedbackFragment();
        Bundle args = new Bundle();
        args.putBoolean("lazy_load", lazyLoad);
        feedbackFragment.setArguments(args);
        return feedbackFragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Missing arguments mean no lazy loading, so the options are set up in onCreateView.
        lazyLoadEnabled = getArguments() != null && getArguments().getBoolean("lazy_load", false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof CoursePageView) {
            courseListener = (CoursePageView) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnCourseFragmentListener");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = (ViewGroup) inflater.inflate(R.layout.fragment_feedback, container, false);
        super.onCreateView(inflater, rootView, savedInstanceState);
        // When lazy loading is on, setup waits for onLazyLoad instead.
        if (!lazyLoadEnabled) {
            setupSelectOptions();
        }
        return rootView;
    }

    @Override
    protected void onLazyLoad() {
        setupSelectOptions();
    }

    private void setupSelectOptions() {
        ScreenUtils.setOrientationLandscape(getActivity());
        for (int i = 0; i < mLlSelectContent.getChildCount(); i++) {
            View child = mLlSelectContent.getChildAt(i);
            // Child i gets the tag i + 1, so ratings run from 1 to the child count; three options
            // are tagged 1, 2 and 3.
            child.setTag(i + 1);
            child.setOnClickListener(v -> postFeedback(v));
        }
        // The prompt sound starts 100 ms after setup, with its result and errors ignored.
        rootView.postDelayed(() -> soundPlayer.playAssetWithDialog(getActivity(), "like_course", "like_course.mp3",
                player -> {}, error -> {}), 100);
    }

    // Sends the chosen option (its tag) as the rating, then plays a thank-you sound.
    void postFeedback(View view) {
        // The listener is set before playback, so dismissing the thank-you dialog calls nextPage.
        // The comment request's result is ignored and nothing waits for it.
        soundPlayer.setDismissListener(dialog -> courseListener.nextPage());
        CourseApi.postCourseComment(new ReqPostCourseComment(courseListener.getCourseDetail().getAid(), "",
                ((Integer) view.getTag()).intValue()), (result, error) -> {});
        // Action type 91 is recorded on every tap, so tapping twice posts and records twice.
        courseListener.addActType(91);
        soundPlayer.playAssetWithDialog(getActivity(), "thank_you", "thank_you.mp3", player -> {}, error -> {});
    }

    @OnClick(R.id.ll_praise)
    public void clickPraise(View view) {
        ViewGroup group = (ViewGroup) view;
        // Passes the first child of the tapped group, which the activity then marks as selected.
        courseListener.clickPraise(group.getChildAt(0));
    }

    @OnClick(R.id.ll_more)
    public void clickMore(final View view) {
        // Exit asks to leave and Skip advances a page. Share does nothing here, though the
        // activity's wrapper still opens sharing.
        courseListener.showActionPopup(view, 0, 0, true,  new PageControlListener() {
            @Override
            public void onExitClicked(View v) {
                courseListener.showExitDialog();
            }

            @Override
            public void onSkipClicked(View v) {
                courseListener.nextPage();
            }

            @Override
            public void onShareClicked(View v) {

            }
        } );
    }

}
