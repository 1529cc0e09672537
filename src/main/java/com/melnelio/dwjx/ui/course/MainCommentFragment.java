/*
 * Lets the user rate and comment on a course and pick suggestion items, then submits them in a
 * chain: the comment post first, then the suggestion post, then a spoken thank-you whose dismissal
 * moves the host to the next page. The host activity must implement CoursePageView, which onAttach
 * checks. The views are built in setupViews, either straight from onCreateView or later from
 * onLazyLoad when the "lazy_load" argument is set. The two submitted flags persist across taps, so
 * a retry after a failure skips the parts the server already accepted. A login finished from this
 * page resubmits through the EventBus subscriber.
 */
package com.melnelio.dwjx.ui.course;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melnelio.dwjx.BaseCompatActivity;
import com.melnelio.dwjx.BaseCompatFragment;
import com.melnelio.dwjx.R;
import com.melnelio.dwjx.base.server.ApiError;
import com.melnelio.dwjx.holder.LoginEvent;
import com.melnelio.dwjx.server.AppApi;
import com.melnelio.dwjx.server.CourseApi;
import com.melnelio.dwjx.server.bean.course.req.ReqPostCourseComment;
import com.melnelio.dwjx.server.bean.course.rsp.RspCourseCommentBean;
import com.melnelio.dwjx.server.bean.mine.req.ReqSuggestionInfo;
import com.melnelio.dwjx.ui.course.audio.RobotPlayerController;
import com.melnelio.dwjx.ui.course.callback.CoursePageView;
import com.melnelio.dwjx.ui.course.callback.PageControlListener;
import com.melnelio.dwjx.ui.course.helper.LoopTimer;
import com.melnelio.dwjx.ui.user.LoginMainActivity;
import com.melnelio.dwjx.util.ActivityUtils;
import com.melnelio.dwjx.util.ScreenUtils;

import java.util.List;

import org.json.JSONObject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainCommentFragment extends BaseCompatFragment {

    ViewGroup rootView;

    CoursePageView courseListener;

    CommentFragment commentFragment;
    AdviseFragment adviseFragment;

    LoopTimer countdownTimer;

    /**
     * Set true once the server accepts the comment and false on a failed reply; while true,
     * clickSubmit skips the comment post and goes on to suggestions or the next page.
     */
    boolean commentSubmitted;

    /**
     * Set true once the suggestion post succeeds; while true, clickSubmit does not post
     * suggestions again.
     */
    boolean suggestionSubmitted;

    /**
     * Created in initHandler together with countdownTimer, so it is null until setupViews has run.
     */
    NavHideHandler hideHandler;

    /**
     * When waitInit is true the views are not built in onCreateView but later in onLazyLoad.
     */
    public static MainCommentFragment newInstance(boolean waitInit) {
        MainCommentFragment fragment = new MainCommentFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("lazy_load", waitInit);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Missing arguments count as not lazy, so the views are built immediately.
        lazyLoadEnabled = getArguments() != null && getArguments().getBoolean("lazy_load", false);
        // Kept registered until onDestroy, so a LoginEvent reaches loginSuccess as long as the
        // fragment exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public
    @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = (ViewGroup) inflater.inflate(R.layout.fragment_main_comment, container, false);
        super.onCreateView(inflater, rootView, savedInstanceState);

        // setupViews reads courseListener, which onAttach has set before onCreateView runs.
        if (!lazyLoadEnabled) {
            setupViews();
        }

        return rootView;
    }

    private void initHandler() {
        hideHandler = new NavHideHandler(getActivity());
        countdownTimer = LoopTimer.create();
        // re-hides the navigation bar every second while the page is shown
        countdownTimer.start(1000L, () -> hideHandler.sendEmptyMessage(0));
    }

    @Override
    public void onPause() {
        super.onPause();
        // The timer is null until setupViews runs, so a lazy page paused before loading skips
        // this.
        if (countdownTimer != null) {
            countdownTimer.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (countdownTimer != null) {
            countdownTimer.resume();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (countdownTimer != null) {
            countdownTimer.stop();
        }
        if (hideHandler != null) {
            // Drops any queued hide message so none runs after the fragment is destroyed.
            hideHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void onLazyLoad() {
        setupViews();
    }

    private void setupViews() {
        ScreenUtils.setOrientationLandscape(getActivity());

        // The praise icon is hidden only when isLike is 1; any other value shows it.
        mIvPraise.setVisibility(courseListener.getCourseDetail().getIsLike() == 1
                ? View.GONE : View.VISIBLE);

        // clickSubmit reads its input from these two child fragments, so it depends on setupViews
        // having run first.
        commentFragment = CommentFragment.newInstance(courseListener.getCourseDetail().getAid(), true);
        adviseFragment = AdviseFragment.newInstance();

        ActivityUtils.replaceFragmentToActivity(getFragmentManager(), commentFragment, R.id.fl_comment);
        ActivityUtils.replaceFragmentToActivity(getFragmentManager(), adviseFragment, R.id.fl_advise);

        // The spoken prompt is played only while the host's dialog flag is set.
        if (courseListener.isDialogShowing()) {
            RobotPlayerController.getInstance().playWithDialogSimple(getActivity(),
                    "main_comment_leave_opinion", "leave_opinion.mp3",
                    e -> { });
        }

        initHandler();
    }

    @BindView(R.id.iv_praise)
    ImageView mIvPraise;

    /**
     * Decides what to send: a comment (non-empty text or rating above -1) not yet accepted is
     * posted first, and its reply chains the suggestions; otherwise unsent selected suggestions
     * are posted alone; otherwise the page advances. For example, empty text, rating -1 and
     * suggestions [3] go straight to submitSuggestion.
     */
    @OnClick(R.id.tv_submit)
    public void clickSubmit() {
        if (isLoggedIn()) {
            String comment = commentFragment.getCommentInput().getText().toString();
            float rating = commentFragment.getRating();
            String advise = adviseFragment.getFooterEditText().getText().toString();
            List<Long> suggestions = adviseFragment.getSelectedIds();

            ((BaseCompatActivity) getActivity()).showLoading("正在提交数据...");

            // a comment that was already accepted is not posted again
            if ((!TextUtils.isEmpty(comment) || rating > -1) && !commentSubmitted) {
                ReqPostCourseComment reqPostCourseComment =
                        new ReqPostCourseComment(courseListener.getCourseDetail().getAid(), comment, rating);
                // The inputs are captured into the handler so that onCommentPosted works with the
                // same values that were sent.
                CourseApi.postCourseComment(reqPostCourseComment,
                        MainCommentResponseHandler.create(this, rating, comment, suggestions, advise));
            } else if (!suggestions.isEmpty() && !suggestionSubmitted) {
                submitSuggestion(advise, suggestions, courseListener.getCourseDetail().getAid());
            } else {
                ((BaseCompatActivity) getActivity()).dismissProgressDialog();
                courseListener.nextPage();
            }
        } else {
            // Type 1 is the value loginSuccess checks for, so finishing this login calls
            // clickSubmit again.
            LoginMainActivity.startFrom(getContext(), true, 1);
        }
    }

    /**
     * Reply to the comment post made by clickSubmit, with the values captured there.
     */
    void onCommentPosted(float rating, String comment, List<Long> suggestions, String advise,
            RspCourseCommentBean bean, ApiError error) {
                    // On failure the loading dialog closes and the page stays, leaving
                    // commentSubmitted false so the next tap posts the comment again.
                    if (error != null) {
                        commentSubmitted = false;
                        showShortToast(error.getMessage());
                        ((BaseCompatActivity) getActivity()).dismissProgressDialog();
                    } else {
                        // On success, act type 91 is recorded for a rating and 11 for text; a
                        // rating of 4 with empty text records only 91.
                        commentSubmitted = true;
                        if (rating > -1) {
                            courseListener.addActType(91);
                        }
                        if (!TextUtils.isEmpty(comment)) {
                            courseListener.addActType(11);
                        }
                        // Selected suggestions are posted next, and their reply shows the
                        // thank-you; without suggestions the thank-you is shown here.
                        if (!suggestions.isEmpty()) {
                            submitSuggestion(advise, suggestions, courseListener.getCourseDetail().getAid());
                        } else {
                            ((BaseCompatActivity) getActivity()).dismissProgressDialog();
                            showThankYou();
                        }
                    }
    }

    /**
     * The dismiss listener is set before the dialog plays, so closing the thank-you dialog
     * advances to the next page.
     */
    final void showThankYou() {
        RobotPlayerController.getInstance().setDismissListener(dialog -> courseListener.nextPage());
        RobotPlayerController.getInstance().playAssetWithDialog(getActivity(),
                "main_comment_thank_you_encourage", "thank_you_encourage.mp3",
                player -> { }, e -> { });
    }

    final void submitSuggestion(String content, List<Long> ids, long aid) {
        ReqSuggestionInfo suggestionInfo = new ReqSuggestionInfo(ids, content, aid);
        // The reply is routed to onSuggestionSubmitted.
        AppApi.submitSuggestionInfo(suggestionInfo, MainCommentJsonResponseHandler.create(this));
    }

    /**
     * Reply to the suggestion post made by submitSuggestion.
     */
    void onSuggestionSubmitted(JSONObject object, ApiError error) {
            // A failure leaves suggestionSubmitted false and keeps the page for a retry; success
            // records act type 92 and shows the thank-you.
            if (error != null) {
                showShortToast(error.getMessage());
                suggestionSubmitted = false;
                ((BaseCompatActivity) getActivity()).dismissProgressDialog();
            } else {
                suggestionSubmitted = true;
                ((BaseCompatActivity) getActivity()).dismissProgressDialog();
                courseListener.addActType(92);
                showThankYou();
            }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSuccess(LoginEvent event) {
        // Only a type 1 login, the kind started by clickSubmit, resubmits, and only if the user is
        // now logged in.
        if (event != null && event.getType() == 1 && isLoggedIn()) {
            clickSubmit();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof CoursePageView) {
            courseListener = (CoursePageView) context;
        } else {
            // Attaching to a host that does not implement CoursePageView fails at once instead of
            // at the first courseListener call.
            throw new RuntimeException(context.toString()
                    + " must implement OnCourseFragmentListener");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick(R.id.ll_praise)
    public void clickPraise(View view) {
        ViewGroup viewGroup = (ViewGroup) view;
        // Passes the first child of the tapped ll_praise layout to the host.
        courseListener.clickPraise(viewGroup.getChildAt(0));
    }

    @OnClick(R.id.ll_more)
    public void clickMore(View view) {
        // In the popup, exit opens the host's exit dialog, share moves to the next page and skip
        // does nothing.
        courseListener.showActionPopup(view, 0, 0, true, new PageControlListener() {
            @Override
            public void onExitClicked(View view) {
                courseListener.showExitDialog();
            }

            @Override
            public void onShareClicked(View view) {
                courseListener.nextPage();
            }

            @Override
            public void onSkipClicked(View view) {

            }
        });
    }

    /**
     * Every message, whatever its content, hides the navigation bar of the activity given at
     * construction.
     */
    static class NavHideHandler extends Handler {

        Activity activity;

        public NavHideHandler(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void handleMessage(Message msg) {
            ScreenUtils.hideNavigationBar(activity);
        }
    }
}
