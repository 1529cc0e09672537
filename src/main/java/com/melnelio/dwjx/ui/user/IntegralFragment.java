/*
 * Shows the signed-in user's photo, VIP badge and name above four course actions (like, share,
 * comment, skip). After a like or a skip it either finishes a portrait host or moves the host two
 * pages forward. The host activity must implement CourseFragmentListener, which supplies course
 * state, submits likes, opens comments and controls paging. Views are bound in onCreateView, or in
 * onLazyLoad when lazy loading is on, and setupViews also starts a prompt audio through the
 * RobotPlayerController instance. pendingAction records the last like, comment or skip tap, so
 * that after a LoginEvent the next onResume replays that tap through performAction.
 */
package com.melnelio.dwjx.ui.user;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.melnelio.dwjx.BaseCompatActivity;
import com.melnelio.dwjx.BaseCompatFragment;
import com.melnelio.dwjx.R;
import com.melnelio.dwjx.base.XltApplication;
import com.melnelio.dwjx.base.glide.GlideImageLoader;
import com.melnelio.dwjx.base.server.LoginManager;
import com.melnelio.dwjx.base.server.bean.UserInfo;
import com.melnelio.dwjx.holder.LoginEvent;
import com.melnelio.dwjx.server.bean.main.ShareData;
import com.melnelio.dwjx.ui.SocialActivity;
import com.melnelio.dwjx.ui.course.audio.RobotPlayerController;
import com.melnelio.dwjx.ui.course.listener.CourseFragmentListener;
import com.melnelio.dwjx.util.ScreenUtils;
import com.melnelio.dwjx.widget.dialog.LottieDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the click listener for all four action layouts itself and dispatches on the view id in
 * onClick.
 */
public class IntegralFragment extends BaseCompatFragment implements View.OnClickListener {

    ImageView photoView;
    TextView vipView;
    TextView nameView;
    LinearLayout likePraiseLayout;
    LinearLayout shareLayout;
    LinearLayout commentLayout;
    LinearLayout skipLayout;

    CourseFragmentListener courseListener;
    RobotPlayerController soundPlayer;

    /**
     * Last action tapped, one of the ACTION_ constants, or 0 for none; onActionFinished clears it
     * and onResume replays it after a login.
     */
    int pendingAction = 0;
    /**
     * Set by a LoginEvent that arrives once the view exists; onResume consumes it once.
     */
    boolean pendingRefresh = false;
    public static final int ACTION_LIKE = 1;
    public static final int ACTION_COMMENT = 2;
    public static final int ACTION_SKIP = 3;
    View rootView;


    /**
     * 创建带参数的实例
     *
     * @param lazyLoad 是否懒加载
     *
     * @return IntegralFragment的实例
     */
    public static IntegralFragment newInstance(boolean lazyLoad) {
        // onCreate reads this flag back into lazyLoadEnabled, which decides whether setupViews
        // runs in onCreateView or in onLazyLoad.
        Bundle args = new Bundle();
        args.putBoolean("lazy_load", lazyLoad);

        IntegralFragment fragment = new IntegralFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Failing here means courseListener is set once attached, so the click handlers call it
        // without checks.
        if (context instanceof CourseFragmentListener) {
            courseListener = (CourseFragmentListener) context;
        } else {
            throw new RuntimeException(
                    context.toString() + " must implement OnCourseFragmentListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        lazyLoadEnabled = getArguments() != null && getArguments().getBoolean("lazy_load", false);

        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginEvent event) {
        // Events before inflation are ignored; if lazy loading has not yet bound the views, only
        // the flag is set, and setupViews loads the user info itself.
        if (event != null && rootView != null) {
            pendingRefresh = true;
            if (photoView != null) {
                refreshUserInfo();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        rootView = inflater.inflate(R.layout.fragment_user_integral, container, false);

        if (!lazyLoadEnabled) {
            setupViews();
        }

        return rootView;
    }

    @Override
    protected void onLazyLoad() {
        setupViews();
    }

    private void setupViews() {
        ScreenUtils.setOrientationLandscape(getActivity());

        photoView = (ImageView) rootView.findViewById(R.id.image_user_photo);
        vipView = (TextView) rootView.findViewById(R.id.tv_user_vip);
        nameView = (TextView) rootView.findViewById(R.id.tv_user_name);
        likePraiseLayout = (LinearLayout) rootView.findViewById(R.id.select_dialog_like_praise);
        shareLayout = (LinearLayout) rootView.findViewById(R.id.select_dialog_share);
        commentLayout = (LinearLayout) rootView.findViewById(R.id.select_dialog_comment);
        skipLayout = (LinearLayout) rootView.findViewById(R.id.select_dialog_skip);

        likePraiseLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        commentLayout.setOnClickListener(this);
        skipLayout.setOnClickListener(this);

        soundPlayer = RobotPlayerController.getInstance();
        // When the player's dismiss listener fires, a pending like or skip is ended through
        // onActionFinished; with no such action pending the call does nothing.
        soundPlayer.setDismissListener(dialog -> onActionFinished());

        refreshUserInfo();

        // 播放'选择对话框点赞课程'音频
        soundPlayer.playWithDialogSimple(getActivity(), "select_dialog_like_course", "like_course.mp3", error -> {
                });
    }

    private void refreshUserInfo() {
        // The result is dereferenced without a null check, so a user must be available; is_vip of
        // 1 shows the badge and any other value hides it.
        UserInfo user = LoginManager.getUserInfo2();

        GlideImageLoader.loadImage(Glide.with(XltApplication.getContext()), user.avartar, photoView);
        vipView.setVisibility(user.is_vip == 1 ? View.VISIBLE : View.GONE);
        nameView.setText(user.getUserNameOrRealName());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.select_dialog_like_praise:
                // Set before the checks so that, if requireLogin() returns false and nothing
                // happens here, the like is still pending and is replayed by onResume after a
                // LoginEvent.
                pendingAction = ACTION_LIKE;

                // An already liked course only shows a toast and ends the step 2000 ms later,
                // without liking again.
                if (courseListener.getCourseInfo().getIsLike() == 1) {
                    showShortToast(getString(R.string.integral_praised));
                    rootView.postDelayed(() -> onActionFinished(), 2000L);
                } else if (getActivity() == null ||
                        !(getActivity() instanceof BaseCompatActivity) ||
                        ((BaseCompatActivity) getActivity()).requireLogin()) {
                    // Disabling the view blocks a second submit; the step ends when the player's
                    // dismiss listener calls onActionFinished.
                    v.setEnabled(false);

                    soundPlayer.playWithDialogSimple(getActivity(), "select_dialog_like_praise",
                            "thank_you_encourage.mp3", error -> {
                            });
                    courseListener.submitLike(10);
                }
                break;

            case R.id.select_dialog_share:
                // Sharing leaves pendingAction alone, so it neither moves pages nor is replayed
                // after login.
                ShareData shareData = new ShareData(getString(R.string.app_share_title),
                        getString(R.string.app_share_content));
                shareData.setIsLandscape(true);

                SocialActivity.startShare(getActivity(), shareData);
                break;

            case R.id.select_dialog_comment:
                // onActionFinished ignores ACTION_COMMENT, so opening comments keeps the current
                // page; the prompt audio is stopped first.
                pendingAction = ACTION_COMMENT;

                if (getActivity() == null ||
                        !(getActivity() instanceof BaseCompatActivity) ||
                        ((BaseCompatActivity) getActivity()).requireLogin()) {
                    soundPlayer.stopAndDismiss();
                    courseListener.setCommenting(true);
                    courseListener.openComment();
                }
                break;

            case R.id.select_dialog_skip:
                // Disabled at once and enabled again 2000 ms later below, which blocks repeated
                // taps in that window.
                v.setEnabled(false);
                pendingAction = ACTION_SKIP;

                // A liked course ends the step now; otherwise the animation dialog is shown and
                // its dismissal ends it.
                if (courseListener.getCourseInfo().getIsLike() == 1) {
                    onActionFinished();
                } else {
                    LottieDialog.newInstance("lottie/integral_not_speak.json")
                            .setOnDismissDialogListener(dialog -> onActionFinished())
                            .show(getFragmentManager(), "select_dialog_skip");
                }

                rootView.postDelayed(() -> {
                    if (rootView != null) {
                        v.setEnabled(true);
                    }
                }, 2000L);
        }
    }

    final void onActionFinished() {
        // Only like and skip end a step; resetting pendingAction to 0 makes later calls, such as
        // the delayed post plus the dismiss listener, return early, so the page moves once.
        if (pendingAction != ACTION_LIKE && pendingAction != ACTION_SKIP) return;
        pendingAction = 0;

        RobotPlayerController.getInstance().stopAndDismiss();

        // A portrait host is closed rather than paged, using getActivity() without a null check;
        // otherwise the page moves by two, e.g. from page 4 to page 6.
        if (courseListener.isPortrait()) {
            getActivity().finish();
            return;
        }

        // 向后翻两页
        courseListener.setCurrentPage(courseListener.getCurrentPage() + 2);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        stopped = false;

        if (pendingRefresh) {
            pendingRefresh = false;

            // A replayed comment first shows a loading dialog for 2000 ms; pendingAction is read
            // when the delayed task runs, not when it is posted.
            if (pendingAction == ACTION_COMMENT) {
                if (getActivity() != null && getActivity() instanceof BaseCompatActivity) {
                    BaseCompatActivity activity = (BaseCompatActivity) getActivity();

                    activity.showLoading(R.string.main_processing, true);
                    rootView.postDelayed(() -> {
                        activity.dismissProgressDialog();
                        performAction(pendingAction);
                    }, 2000L);
                }
            } else {
                // A replayed like clicks likePraiseLayout again; skip and 0 do nothing in
                // performAction.
                performAction(pendingAction);
            }
        }

        super.onResume();
    }

    boolean stopped;

    @Override
    public void onStop() {
        stopped = true;

        super.onStop();
    }

    /**
     * Replays an action by clicking its layout, which runs onClick with the same login checks;
     * ACTION_SKIP and unknown values do nothing.
     */
    private void performAction(int action) {
        switch (action) {
            case ACTION_LIKE:
                likePraiseLayout.performClick();
                break;

            case ACTION_COMMENT:
                commentLayout.performClick();
                break;

            case ACTION_SKIP:
                break;
        }
    }

    String placeholderText = "";
}
