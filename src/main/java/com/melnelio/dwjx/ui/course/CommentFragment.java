/*
 * Shows a star rating bar and, when requested, a comment input for one article, and exposes the
 * input, the rating and a hint text for the host to read. onCreate reads the arguments, and
 * onViewCreated hides the input if it was not requested and installs the rating and editor
 * listeners. The rating listener keeps ratingHint in step with the stars.
 */
package com.melnelio.dwjx.ui.course;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.melnelio.dwjx.BaseCompatFragment;
import com.melnelio.dwjx.R;
import com.melnelio.dwjx.server.bean.course.req.ReqCourseComment;
import com.melnelio.dwjx.util.ScreenUtils;

public class CommentFragment extends BaseCompatFragment {

    @BindView(R.id.et_content)
    EditText mEtComment;
    @BindView(R.id.rating_bar)
    SimpleRatingBar mRatingBar;
    @BindView(R.id.ll_input_content)
    LinearLayout mInputContent;

    ReqCourseComment request;
    /**
     * Starts equal to the 3-star text and keeps its last value until onRatingChanged sets another.
     */
    String ratingHint = "还行吧";
    long articleId;
    /**
     * When false, onViewCreated hides the input area and only the rating bar stays visible.
     */
    boolean showInputContent;

    public static CommentFragment newInstance(long aid, boolean showInputContent) {
        CommentFragment fragment = new CommentFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("aid", aid);
        bundle.putBoolean("is_show_input_content", showInputContent);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup view
                = (ViewGroup) inflater.inflate(R.layout.fragment_comment, container, false);
        super.onCreateView(inflater, view, savedInstanceState);
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            articleId = getArguments().getLong("aid", 0);
            showInputContent = getArguments().getBoolean("is_show_input_content", false);
        }
        // Built even without arguments, in which case articleId is 0.
        request = new ReqCourseComment(articleId);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (!showInputContent) {
            mInputContent.setVisibility(View.GONE);
        }
        // Map the star rating to a short hint text
        mRatingBar.setOnRatingBarChangeListener(CommentFragmentRatingListener.create(this));

        // Keeps the screen on while the comment field is shown.
        mEtComment.setKeepScreenOn(true);
        mEtComment.setOnEditorActionListener(CommentFragmentEditorActionListener.create(this));
    }

    void onRatingChanged(float rating) {
            // The rating is truncated, so 4.5 stars gives case 4; a value that truncates to
            // something outside 0 to 5 leaves the previous hint unchanged.
            switch ((int) rating) {
                case 0:
                case 1:
                    ratingHint = "很差哦";
                    break;
                case 2:
                    ratingHint = "继续改进";
                    break;
                case 3:
                    ratingHint = "还行吧";
                    break;
                case 4:
                    ratingHint = "不错不错";
                    break;
                case 5:
                    ratingHint = "很棒耶";
                    break;
                default:
                    break;
            }
    }

    boolean onEditorAction(int actionId) {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // Pressing Done on the keyboard also hides the navigation bar.
                ScreenUtils.hideNavigationBar(getActivity());
            }
            // Returning false leaves the editor's own handling of the action in place.
            return false;
    }


    /**
     * Returns null whenever the view is not bound.
     */
    public EditText getCommentInput() {
        return mEtComment;
    }

    public float getRating() {
        // Reports 0 once the view has been unbound.
        return mRatingBar != null ? mRatingBar.getRating() : 0;
    }

    public String getRatingText() {
        return this.ratingHint;
    }
}
