/*
 * Drives the app's home screen: a pull-to-refresh list with an inflated header card of user,
 * today-course and game-course views, plus a footer link. onCreate reads the first-run flag,
 * requests permissions, checks the app version, starts push for the current user, builds the views
 * and loads the main data. Every reload goes through requestMainInfo, which fills both the list
 * adapter and the header holder, and it is triggered by the swipe gesture, by the needRefresh flag
 * in onResume, and by event-bus messages. Header clicks go through onClick into ViewHeadHolder
 * methods, which act on the data from the most recent bind. Leaving the screen takes two back
 * presses within two seconds.
 */
package com.melnelio.dwjx.ui;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melnelio.dwjx.BaseCompatActivity;
import com.melnelio.dwjx.LsgApplication;
import com.melnelio.dwjx.R;
import com.melnelio.dwjx.base.ApiConfig;
import com.bumptech.glide.Glide;
import com.melnelio.dwjx.base.glide.GlideImageLoader;
import com.melnelio.dwjx.base.server.ApiError;
import com.melnelio.dwjx.base.server.LoginManager;
import com.melnelio.dwjx.base.server.bean.RspLogin;
import com.melnelio.dwjx.base.server.bean.UserInfo;
import com.melnelio.dwjx.base.util.XLTToast;
import com.melnelio.dwjx.base.widget.CircleImageView;
import com.melnelio.dwjx.event.CourseUpdateEvent;
import com.melnelio.dwjx.event.MainInfoRefreshEvent;
import com.melnelio.dwjx.holder.UrlHolder;
import com.melnelio.dwjx.server.ServerApi;
import com.melnelio.dwjx.server.AppApi;
import com.melnelio.dwjx.server.UserInfoApi;
import com.melnelio.dwjx.server.bean.course.req.ReqCourseList;
import com.melnelio.dwjx.server.bean.main.ConfigConstants;
import com.melnelio.dwjx.server.bean.main.MainInfoBean;
import com.melnelio.dwjx.server.bean.main.ShareData;
import com.melnelio.dwjx.server.bean.main.rsp.RspGameLimit;
import com.melnelio.dwjx.server.bean.main.rsp.RspMain;
import com.melnelio.dwjx.server.bean.user.IntegratedEduBean;
import com.melnelio.dwjx.ui.course.CourseListActivity;
import com.melnelio.dwjx.ui.course.DownloadActivity;
import com.melnelio.dwjx.ui.main.adapter.MainAdapter;
import com.melnelio.dwjx.ui.pay.PayAliWxWithoutOrderActivity;
import com.melnelio.dwjx.util.CacheManager;
import com.melnelio.dwjx.util.PushUtil;
import com.melnelio.dwjx.util.ScreenUtils;
import com.melnelio.dwjx.util.ToastUtil;
import com.melnelio.dwjx.widget.lightheight.OnTopPosCallback;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import zhy.com.highlight.HighLight;
import zhy.com.highlight.shape.RectLightShape;

/**
 * Acts as its own refresh, click and list-item listener, so one activity instance handles every
 * gesture on the home screen.
 */
public class MainActivity extends BaseCompatActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, AdapterView.OnItemClickListener {

    @BindView(R.id.main_listview)
    ListView mListView;

    @BindView(R.id.main_swipe_refresh)
    SwipeRefreshLayout swipRefresh;
    /**
     * Created in initViews. The async callbacks null-check it, because a response may arrive
     * before or after the views exist.
     */
    ViewHeadHolder headHolder;
    MainAdapter mainAdapter;
    private RenewDialogFragment renewDialog;
    /**
     * This is only a message tag. Its pending presence in exitHandler marks the two-second exit
     * window.
     */
    private static final int EXIT_CONFIRM_MSG = 0x111;
    /**
     * Carries only the delayed exit-confirmation message. onDestroy clears it.
     */
    private Handler exitHandler = new Handler();
    /**
     * Read once from the launch intent, and cleared when the guide starts, so the guide appears at
     * most once per activity instance.
     */
    private boolean isGreenHand = false;
    /**
     * Counts taps on the guide overlay. Only the values 1 and 2 trigger extra work in the click
     * callback.
     */
    int guideStep;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        if (getIntent() != null) {
            // When the extra is absent, the default false keeps the guide from showing.
            isGreenHand = getIntent().getBooleanExtra("green_hand", false);
        }

        checkAndRequestPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE);

        AppApi.checkAppVersion(this, null, false);

        // The username is read from the logged-in user object, so a null result from getUserInfo2
        // would fail here, before the views are built.
        PushUtil.start(this, LoginManager.getUserInfo2().getUsername());

        // The views must exist before loadData, because the response callback writes into
        // headHolder, mainAdapter and swipRefresh.
        initViews();
        loadData();

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (exitHandler != null) {
            // Dropping the pending exit message keeps the handler from outliving the activity with
            // queued work.
            exitHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The shared flag is reset before the reload starts, so one request to refresh causes
        // exactly one reload, even if onResume runs again.
        if (LsgApplication.needRefresh) {
            LsgApplication.needRefresh = false;
            // The spinner is shown by hand here, since only the swipe gesture shows it
            // automatically. The response callback hides it again.
            swipRefresh.setRefreshing(true);
            loadData();
        }
    }

    private void initViews() {
        // The header is inflated without a parent. Adding it with addHeaderView before setAdapter
        // makes it list position 0, and onItemClick relies on that.
        View headView = LayoutInflater.from(this).inflate(R.layout.item_main_listview_head, null);
        headHolder = new ViewHeadHolder(this, headView);
        mListView.addHeaderView(headView);
        View footerView = LayoutInflater.from(this).inflate(R.layout.item_main_listview_footer, null);
        mListView.addFooterView(footerView);
        mainAdapter = new MainAdapter(this);
        mListView.setAdapter(mainAdapter);
        // Each header widget registered below sends its click to onClick, which picks the action
        // by view id.
        headHolder.cardView.setOnClickListener(this);
        headHolder.userPhoto.setOnClickListener(this);
        headHolder.userPayFees.setOnClickListener(this);
        headHolder.userRenew.setOnClickListener(this);

        headHolder.gameCourse1.setOnClickListener(this);
        headHolder.gameCourse2.setOnClickListener(this);
        headHolder.gameCourse3.setOnClickListener(this);
        headHolder.layoutGame.setOnClickListener(this);

        headHolder.mainParentChannel.setOnClickListener(this);
        headHolder.mainCourseSystem.setOnClickListener(this);
        headHolder.mainTryCourse.setOnClickListener(this);

        headHolder.layoutStudyCount.setOnClickListener(this);
        headHolder.layoutJFCount.setOnClickListener(this);
        headHolder.layoutJFRank.setOnClickListener(this);
        headHolder.layoutEnergy.setOnClickListener(this);
        headHolder.layoutShare.setOnClickListener(this);

        // The footer link gets its listener straight from findViewById, so no footer holder has to
        // be kept.
        footerView.findViewById(R.id.tv_home_url).setOnClickListener(this);

        mListView.setOnItemClickListener(this);
        swipRefresh.setOnRefreshListener(this);
    }

    /**
     * This single entry point for a reload is shared by onCreate, onResume, onRefresh and the
     * login callback.
     */
    final void loadData() {
        requestMainInfo();
    }

    private void requestMainInfo() {
        // The callback may come after the activity's views are gone, and the headHolder check
        // skips all view updates in that case.
        ServerApi.getMain((RspMain rspMain, ApiError error) -> {
            if (headHolder != null) {
                try {
                    if (error == null && rspMain != null) {
                        // The adapter and the header are filled from the same response, so the
                        // list rows and the header card always show one snapshot.
                        mainAdapter.setMainInfo(rspMain);
                        headHolder.bind(rspMain);
                        if (rspMain.configs != null) {
                            // Only like_jf and comment_jf are copied into the cached
                            // ConfigConstants object. Any other config values keep what the cache
                            // already had.
                            ConfigConstants configConstants = CacheManager.getInstance().getConfigConstants();
                            configConstants.like_jf = rspMain.configs.like_jf;
                            configConstants.comment_jf = rspMain.configs.comment_jf;
                        }
                        // The guide starts only after a successful bind, so the views it
                        // highlights already hold content.
                        showGuide();
                    } else if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                        XLTToast.makeText(this, error.getMessage()).show();
                    }
                    // The spinner stops after success and after error alike. Only an exception
                    // thrown earlier in the try block would leave it spinning.
                    swipRefresh.setRefreshing(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    private void checkLoginAndPrompt() {
        // Does nothing unless a non-empty app token is stored. With a token but no user, or a uid
        // of 0 or below, it logs in again and then reloads.
        if (!TextUtils.isEmpty(LoginManager.getAuthority().apptoken)) {
            //当前用户已登录
            UserInfo user = LoginManager.getUserInfo2();
            if (user == null || user.uid <= 0) {
                // The number 2002 is passed through to LoginManager.login as it stands. After a
                // successful login, both the data and push are started again for the new user.
                LoginManager.login(LoginManager.getAuthority(), 2002, (RspLogin rspLogin, ApiError error) -> {
                    // A null swipRefresh means the views are gone, and then the result is ignored.
                    if (swipRefresh != null) {
                        if (error == null) {
                            loadData();
                            PushUtil.start(this, LoginManager.getUserInfo2().getUsername());
                        } else {
                            swipRefresh.setRefreshing(false);
                            XLTToast.makeText(this, error.getMessage()).show();
                        }
                    }
                });
            } else {
                UserInfoApi.requestMember((IntegratedEduBean.RspMember member, ApiError error) -> {
                    if (member != null && member.member != null) {
                    }
                });
            }
        }
    }

    /**
     * Created in showGuide and used by its callbacks to add highlights and move to the next step.
     */
    HighLight guideHighlight;

    /**
     * Builds a tap-through overlay: steps 1 and 2 highlight the today card and the game card, and
     * step 3 highlights the first list row. It runs only when isGreenHand is still set.
     */
    final void showGuide() {
        if (isGreenHand) {
            // Clearing the flag first means that later reloads, which also call showGuide, never
            // build a second overlay.
            isGreenHand = false;
            // With autoRemove off and intercept on, the overlay stays up and takes the taps, which
            // are passed to the click callback until the steps run out.
            guideHighlight = new HighLight(this).autoRemove(false).intercept(true).maskColor(getResources().getColor(R.color.transparent_11)).enableNext()
                    .setOnLayoutCallback(() -> {
                        // Highlights are added in the layout callback, because the target views
                        // have no size or position before layout.
                        guideHighlight.addHighLight(headHolder.todayView, R.layout.guide_1_view, new OnTopPosCallback(),
                                new RectLightShape(0.0F, 0.0F, 15.0F, 6.0F, 6.0F));
                        guideHighlight.addHighLight(headHolder.gameCardView, R.layout.guide_2_view, new OnTopPosCallback(),
                                new RectLightShape(0.0F, 0.0F, 15.0F, 6.0F, 6.0F));
                        guideHighlight.show();
                    })

                    .setClickCallback(() -> {
                        // guideStep is 1 after the first tap, when the overlay moves from the
                        // today card to the game card.
                        guideStep++;
                        if (guideStep == 1) {
                            //滚动到游戏课程下方
                            int scrollDistance = headHolder.userInfoView.getHeight() / 3 + headHolder.cardViewParent.getHeight();
                            // Example: a header of 300 px and a parent card of 400 px give 300/3 +
                            // 400 = 500 px. On a device with a 48 px navigation bar, the list then
                            // scrolls 548 px.
                            int totalDistance = ScreenUtils.checkDeviceHasNavigationBar(this)
                                    ? scrollDistance + ScreenUtils.getNavigationBarHeight(this) : scrollDistance;
                            mListView.smoothScrollBy(totalDistance, 0);
                            // A relayout is requested so that the overlay redraws its holes at the
                            // positions after the scroll.
                            guideHighlight.getHightLightView().requestLayout();
                        }
                        if (guideStep == 2) {
                            // Child index 1 is the first visible row below the header, once the
                            // list has scrolled. When no such child exists, the third highlight is
                            // skipped.
                            View childAt = mListView.getChildAt(1);
                            if (childAt != null) {
                                View itemView = childAt.findViewById(R.id.cv_item);
                                guideHighlight.addHighLight(itemView, R.layout.guide_3_view, new OnTopPosCallback(),
                                        new RectLightShape(0.0F, 0.0F, 15.0F, 6.0F, 6.0F));
                            }
                        }
                        // next is called on every tap, after any highlight added above, so that
                        // highlight is in place before the overlay advances.
                        guideHighlight.next();
                    });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MainInfoRefreshEvent event) {
        // Reloads the main data, and restarts push for the current user, whenever a refresh event
        // is posted.
        if (event != null) {
            //主页刷新
            UserInfoApi.requestMember((IntegratedEduBean.RspMember member, ApiError error) -> {
                if (member != null && member.member != null) {
                }
            });
            requestMainInfo();
            PushUtil.start(this, LoginManager.getUserInfo2().getUsername());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CourseUpdateEvent event) {
        if (event != null) {
            // Events of type 3 reload the data without restarting push. All other types do both.
            if (event.getType() != 3) {
                PushUtil.start(this, LoginManager.getUserInfo2().getUsername());
            }
            requestMainInfo();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateAvatar(UrlHolder event) {
        // The event's url only decides whether a reload happens. The photo itself is loaded from
        // the avatar stored in the logged-in user object.
        if (headHolder != null && headHolder.userPhoto != null && event != null && !TextUtils.isEmpty(event.url)) {
            GlideImageLoader.loadUserPhoto(Glide.with(this), LoginManager.getUserInfo2().avartar, headHolder.userPhoto);
        }
    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id. Most header actions are given to ViewHeadHolder, which acts on
        // the data from the last bind.
        switch (view.getId()) {
            case R.id.tv_home_url:
                WebViewActivity.startWithUrlAndRefresh(this,"http://www.course-home.example",false);
                break;
            case R.id.main_head_today_frame:
                //点击今日课程
                headHolder.onTodayCourseClick();
                break;
            case R.id.layout_share:
                //分享
                if (isLoggedIn()) {
                    // Sharing needs a logged-in user and a bound today course. Otherwise the tap
                    // does nothing.
                    MainInfoBean.CourseBean todayCourse = headHolder.getTodayCourse();
                    if (todayCourse != null) {
                        // ShareData gets type 1, and the course's aid and catid are used as course
                        // id and course type.
                        ShareData shareData = new ShareData(1, "", "");
                        shareData.setCourseId(todayCourse.aid);
                        shareData.setCourseType(todayCourse.catid);
                        SocialActivity.startShare(this, shareData);
                    }
                }
                break;
            case R.id.image_user_photo:
                //点击用户
                if (!isLoggedIn()) {
                    // For a logged-out user, a tap on the photo goes through the today-course
                    // path, whose login check handles that case. For a logged-in user, the tap
                    // does nothing.
                    headHolder.onTodayCourseClick();
                }
                break;
            case R.id.tv_user_pay_fees:
                //充值
                headHolder.openChargePage();
                break;
            case R.id.iv_main_user_renew:
                //续费
                if (isLoggedIn()) {
                    PayAliWxWithoutOrderActivity.start(this);
                }
                break;
            // All four stat rows share one action, and it applies only to logged-out users.
            case R.id.layout_user_studycount:
            case R.id.layout_user_energy:
            case R.id.layout_user_jfcount:
            case R.id.layout_user_jfrank:
                //充值学习及积分
                if (!isLoggedIn()) {
                    headHolder.openChargePage();
                }
                break;
            case R.id.layout_main_game_course_type://游戏
                //点击游戏
                headHolder.onGameTypeClick();
                break;
            // The three game frames differ only in list index 0, 1 or 2. Each needs a login.
            case R.id.frame_main_game_course_1:
                //点击游戏1
                if (isLoggedIn()) {
                    headHolder.onGameCourseClick(0);
                }
                break;
            case R.id.frame_main_game_course_2:
                //点击游戏2
                if (isLoggedIn()) {
                    headHolder.onGameCourseClick(1);
                }
                break;
            case R.id.frame_main_game_course_3:
                //点击游戏3
                if (isLoggedIn()) {
                    headHolder.onGameCourseClick(2);
                }
                break;
            case R.id.layout_main_parent_channel://亲子频道
                // Both web pages are built by appending a fixed path to ApiConfig.BASE_URL.
                WebViewActivity.startWithUrlAndRefresh(this, ApiConfig.BASE_URL + "parentChannel/index.html", false);
                break;
            case R.id.layout_main_course_system: //课次表
                WebViewActivity.startWithUrlAndRefresh(this, ApiConfig.BASE_URL + "courseSystem/index.html", false);
                break;
            case R.id.layout_main_try_course: //试看课
                // The trial list is asked for with isVipCourse false and type 0.
                ReqCourseList reqCourseList = new ReqCourseList();
                reqCourseList.isVipCourse = false;
                reqCourseList.type = 0;
                CourseListActivity.start(this, "试看课程", reqCourseList);
                break;
        }
    }


    @Override
    public void onRefresh() {
        loadData();
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The header takes position 0, so the position is shifted by one. For example, a tap on
        // the first adapter row reports position 1 and fetches item 0.
        Object object = mainAdapter.getItem(position - 1);
        // The second argument, 1, is passed to the adapter's click handler as it stands.
        mainAdapter.handleItemClick(object, 1);
    }

    @Override
    public void onBackPressed() {
        // A pending message means the first press came less than two seconds ago, so this press
        // exits.
        if (exitHandler.hasMessages(EXIT_CONFIRM_MSG)) {
            super.onBackPressed();
        } else {
            Toast.makeText(this, R.string.main_exit_app, Toast.LENGTH_SHORT).show();
            // The message marks a two-second window. When it has been delivered, the next press
            // starts over with the toast.
            exitHandler.sendEmptyMessageDelayed(EXIT_CONFIRM_MSG, 2000);
        }
    }


    /**
     * Binds the footer's link view through its own binding class.
     */
    static class ViewFooterHolder {
        @BindView(R.id.tv_home_url)
        TextView homeUrl;

        public ViewFooterHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Holds the header's views and the parts of the last main response that its click methods
     * need. The activity creates it once and calls bind after each successful load.
     */
    static class ViewHeadHolder {
        @BindView(R.id.main_head_bg)
        ImageView headBg;
        @BindView(R.id.image_user_photo)
        CircleImageView userPhoto;
        @BindView(R.id.main_head_user_vip)
        TextView userVIP;
        @BindView(R.id.tv_user_name)
        TextView userName;
        @BindView(R.id.tv_user_pay_fees)
        TextView userPayFees;

        @BindView(R.id.layout_user_studycount)
        LinearLayout layoutStudyCount;
        @BindView(R.id.layout_user_jfcount)
        LinearLayout layoutJFCount;
        @BindView(R.id.layout_user_jfrank)
        LinearLayout layoutJFRank;
        @BindView(R.id.layout_user_energy)
        LinearLayout layoutEnergy;

        @BindView(R.id.tv_user_studycount)
        TextView studyCount;
        @BindView(R.id.tv_user_jfcount)
        TextView jfCount;
        @BindView(R.id.tv_user_jfrank)
        TextView jfRank;
        @BindView(R.id.tv_user_energy)
        TextView userEnergy;
        @BindView(R.id.iv_main_user_renew)
        ImageView userRenew;

        @BindView(R.id.layout_share)
        LinearLayout layoutShare;
        @BindView(R.id.fl_user_info)
        FrameLayout userInfoView;

        @BindView(R.id.main_head_card_view)
        View todayView;
        @BindView(R.id.main_head_today_frame)
        FrameLayout cardView;
        @BindView(R.id.main_today_course_photo)
        ImageView coursePic;
        @BindView(R.id.main_today_course_not_learn)
        ImageView courseNotLearn;
        @BindView(R.id.main_today_course_name)
        TextView courseName;
        @BindView(R.id.main_today_course_complete)
        ImageView courseComplete;
        @BindView(R.id.main_today_course_praise)
        TextView coursePraise;
        @BindView(R.id.main_today_course_comment)
        TextView courseComment;

        @BindView(R.id.card_view_main_game_course)
        CardView gameCardView;
        @BindView(R.id.layout_main_game_course_type)
        LinearLayout layoutGame;
        @BindView(R.id.tv_main_game_course_type_name)
        TextView gameTypeName;
        @BindView(R.id.frame_main_game_course_1)
        FrameLayout gameCourse1;
        @BindView(R.id.item_main_game_course_pic_1)
        ImageView gameCoursePic1;
        @BindView(R.id.item_main_game_course_name_1)
        TextView gameCourseName1;
        @BindView(R.id.frame_main_game_course_2)
        FrameLayout gameCourse2;
        @BindView(R.id.item_main_game_course_pic_2)
        ImageView gameCoursePic2;
        @BindView(R.id.item_main_game_course_name_2)
        TextView gameCourseName2;
        @BindView(R.id.frame_main_game_course_3)
        FrameLayout gameCourse3;
        @BindView(R.id.item_main_game_course_pic_3)
        ImageView gameCoursePic3;
        @BindView(R.id.item_main_game_course_name_3)
        TextView gameCourseName3;

        @BindView(R.id.card_view_parent)
        CardView cardViewParent;
        @BindView(R.id.layout_main_parent_channel)
        LinearLayout mainParentChannel;
        @BindView(R.id.layout_main_course_system)
        LinearLayout mainCourseSystem;
        @BindView(R.id.layout_main_try_course)
        LinearLayout mainTryCourse;


        /**
         * This is the activity context. onTodayCourseClick checks it against MainActivity and
         * casts it to call isLoggedIn, and bind casts it directly for the cash hint.
         */
        Context context;
        /**
         * 用户信息
         */
        MainInfoBean.UserInfoBean userInfoBean;
        /**
         * 今日课程
         */
        MainInfoBean.CourseBean todayCourse;
        /**
         * 游戏课程
         */
        MainInfoBean.Game gameCourse;
        /**
         * 广告、充值等活动
         */
        MainInfoBean.UrlArr urlArr;

        /**
         * This is the pixel size given to game-course images when they are loaded.
         */
        int itemWidth;
        int itemHeight;

        /**
         * The views are bound first, so each field is set before bind or any click method can run.
         */
        public ViewHeadHolder(Context context, View view) {
            ButterKnife.bind(this, view);
            this.context = context;
            DisplayMetrics matrics = context.getResources().getDisplayMetrics();

            int gamePaddingNum = context.getResources().getDimensionPixelSize(R.dimen.space_19_0) * 2;
            int gameItemSpaceNum = context.getResources().getDimensionPixelSize(R.dimen.space_11_0) * 2;
            int gameLeftMarginOffset = context.getResources().getDimensionPixelSize(R.dimen.space_12_0) * 2;
            // The horizontal insets, each doubled, are taken from the screen width, and the rest
            // is split three ways. For example, 1080 px minus 114, 72 and 66 leaves 828, so each
            // image gets 276 px.
            itemWidth = (matrics.widthPixels - gamePaddingNum - gameLeftMarginOffset - gameItemSpaceNum) / 3;
            itemHeight = context.getResources().getDimensionPixelSize(R.dimen.height_71);
        }

        /**
         * The parts of the response are stored before any view is filled, so the click methods
         * always act on the latest bind. A null entity leaves both the fields and the views as
         * they were.
         */
        public void bind(RspMain entity) {
            if (entity != null) {
                this.todayCourse = entity.todaycourse;
                this.userInfoBean = entity.userinfo;
                this.urlArr = entity.urlarr;
                this.gameCourse = entity.gamecourse;

                // Fields are written into the object from LoginManager.getUserInfo2() only when the
                // server returns a uid above 0. The views below are filled whenever userinfo is
                // present.
                if (userInfoBean != null) {
                    //如果已经登录
                    if (userInfoBean.uid > 0) {
                        UserInfo userInfo = LoginManager.getUserInfo2();
                        // These writes change the object returned by LoginManager.getUserInfo2, so
                        // other screens that read it see the server's latest values.
                        userInfo.avartar = userInfoBean.avartar;
                        userInfo.realname = userInfoBean.realname;
                        userInfo.username = userInfoBean.username;
                        userInfo.is_vip = userInfoBean.is_vip;
                        userInfo.vip_begin_time = userInfoBean.vip_begin_time;
                        userInfo.vip_end_time = userInfoBean.vip_end_time;
                        userInfo.power_value = userInfoBean.power_value;
                        userInfo.pay_notice = userInfoBean.pay_notice;//设置充值提示的文字
                        userInfo.studycount = userInfoBean.studycount;
                        userInfo.cash = userInfoBean.cash;
                        // The charge URL is kept with the user as well, and set to null when the
                        // response has no urlarr.
                        userInfo.charge_h5url = urlArr != null ? urlArr.charge_h5url : null;

                        //余额提示
                        ToastUtil.cashHint((MainActivity) context, userInfoBean.cash);
                    }

                    // The avatar and the stats come from the response, even when its uid is 0 or
                    // below.
                    GlideImageLoader.loadUserPhoto(context, userInfoBean.avartar, userPhoto);
                    // A VIP flag of exactly 1 shows the badge. Any other value hides it.
                    userVIP.setVisibility(userInfoBean.is_vip == 1 ? View.VISIBLE : View.GONE);
                    userName.setText(userInfoBean.getUsername());
                    studyCount.setText(String.valueOf(userInfoBean.studycount));
                    jfCount.setText(String.valueOf(userInfoBean.jfcount));
                    jfRank.setText(String.valueOf(userInfoBean.jfrank));
                    userEnergy.setText(String.valueOf(userInfoBean.power_value));
                    userPayFees.setText(userInfoBean.pay_notice);
                }


                //今日课程
                if (todayCourse != null) {
                    GlideImageLoader.loadImage(Glide.with(context), todayCourse.pic, coursePic);
                    courseName.setText(todayCourse.title);
                    courseName.setVisibility(View.VISIBLE);
                    // A course counts as studied only when isstudy is 1. The not-learned mark also
                    // needs a non-zero aid, so a placeholder course shows neither mark.
                    courseComplete.setVisibility(todayCourse.isstudy == 1 ? View.VISIBLE : View.GONE);
                    courseNotLearn.setVisibility((todayCourse.isstudy != 1 && todayCourse.aid != 0) ? View.VISIBLE : View.GONE);
                    coursePraise.setText(String.valueOf(todayCourse.likecount));
                    courseComment.setText(String.valueOf(todayCourse.commentcount));
                }


                // Renew is shown by default. Logged-out users get INVISIBLE instead of GONE, which
                // hides it but keeps its space in the layout.
                userRenew.setVisibility(View.VISIBLE);
                //如果前用户未登录
                if (LoginManager.getUserInfo2().uid <= 0) {
                    // This overrides the not-learned mark set above, because a logged-out user has
                    // no study state.
                    courseNotLearn.setVisibility(View.GONE);
                    userRenew.setVisibility(View.INVISIBLE);
                    layoutShare.setVisibility(View.GONE);
                } else {
                    layoutShare.setVisibility(View.VISIBLE);
                }

                // When isdisplay is positive, the ad picture takes the course's place, replacing
                // the course image and hiding its name and marks. onTodayCourseClick then opens
                // the charge page instead of the course.
                if (urlArr != null && urlArr.isdisplay > 0) {
                    courseComplete.setVisibility(View.GONE);
                    courseNotLearn.setVisibility(View.GONE);
                    courseName.setVisibility(View.GONE);
                    GlideImageLoader.loadImage(Glide.with(context), urlArr.pic_adurl, coursePic);
                }

                //游戏
                if (gameCourse != null && gameCourse.list != null && gameCourse.list.size() > 0) {
                    gameCardView.setVisibility(View.VISIBLE);
                    gameTypeName.setText(gameCourse.introduction);
                    // Slots 2 and 3 are reset first, so a shorter list than last time does not
                    // leave stale entries visible.
                    gameCourse2.setVisibility(View.INVISIBLE);
                    gameCourse3.setVisibility(View.INVISIBLE);
                    // Only the first three entries are shown. Any further entries in the list are
                    // ignored.
                    int gameCount = gameCourse.list.size();

                    if (gameCount > 0) {
                        GlideImageLoader.loadImageResized(Glide.with(context), gameCourse.list.get(0).pic, gameCoursePic1, itemWidth, itemHeight);
                        gameCourseName1.setText(gameCourse.list.get(0).coursename);
                    }
                    if (gameCount > 1) {
                        gameCourse2.setVisibility(View.VISIBLE);
                        GlideImageLoader.loadImageResized(Glide.with(context), gameCourse.list.get(1).pic, gameCoursePic2, itemWidth, itemHeight);
                        gameCourseName2.setText(gameCourse.list.get(1).coursename);
                    }
                    if (gameCount > 2) {
                        gameCourse3.setVisibility(View.VISIBLE);
                        GlideImageLoader.loadImageResized(Glide.with(context), gameCourse.list.get(2).pic, gameCoursePic3, itemWidth, itemHeight);
                        gameCourseName3.setText(gameCourse.list.get(2).coursename);
                    }

                } else {
                    // A null or empty game list hides the whole game card.
                    gameCardView.setVisibility(View.GONE);
                }
            }
        }


        /**
         * 充值
         */
        public void openChargePage() {
            // Does nothing until a bind has provided a non-empty charge URL.
            if (urlArr != null && !TextUtils.isEmpty(urlArr.charge_h5url)) {
                WebViewActivity.startWithUrl(context, urlArr.charge_h5url);
            }
        }

        /**
         * 今日课程
         */
        public void onTodayCourseClick() {
            // With no today course bound, a tap does nothing.
            if (todayCourse != null) {
                if (urlArr != null && urlArr.isdisplay > 0) {
                    if (!TextUtils.isEmpty(urlArr.charge_h5url)) {
                        WebViewActivity.startWithUrl(context, urlArr.charge_h5url);
                    }
                } else {
                    if (todayCourse.aid == 0) {
                        // An aid of 0 marks a course that does not exist, so only a notice is
                        // shown.
                        XLTToast.makeText(context, R.string.course_not_exist).show();
                    } else if (context == null || !(context instanceof MainActivity)
                            || ((MainActivity) context).isLoggedIn()) {
                        //用户是否是vip
                        //是否是vip课程
                        if (!LoginManager.getUserInfo2().isVip() && todayCourse.ispay == 1) {
                            // A non-VIP user may not open a course whose ispay is 1, and sees a
                            // notice instead.
                            XLTToast.makeText(context, R.string.course_vip).show();
                        } else {
                            DownloadActivity.start(context, todayCourse.aid);
                        }
                    }
                }
            }
        }


        public void onGameCourseClick(int i) {
            // The index is checked against the current list, so a tap on a slot with no matching
            // entry does nothing.
            if (gameCourse != null && gameCourse.list != null && i < gameCourse.list.size()
                    && context != null && context instanceof MainActivity) {
                long aid = gameCourse.list.get(i).aid;
                // The server decides whether the game may be opened. A flag of 0 shows the
                // server's message instead.
                ServerApi.getGameLimit(aid, (RspGameLimit gameLimit, ApiError error) -> {
                    if (error != null) {
                        // When the error has no text, a fixed fallback message is shown.
                        String message = TextUtils.isEmpty(error.getMessage()) ? "未知错误" : error.getMessage();
                        XLTToast.makeText(context, message).show();
                    } else if (gameLimit != null && gameLimit.flag == 0) {
                        XLTToast.makeText(context, gameLimit.message).show();
                    } else {
                        // The entry is read again from gameCourse when the response arrives. It
                        // passes -1 and the course type to the download screen.
                        DownloadActivity.startWithType(context, gameCourse.list.get(i).aid, -1, gameCourse.type);
                    }
                });
            }
        }



        public void onGameTypeClick() {
            if (gameCourse != null && gameCourse.list != null) {
                ReqCourseList reqCourseList = new ReqCourseList();
                // A null isVipCourse sets no VIP filter, unlike the trial list, which passes
                // false. myCourse is 1, and the type comes from the bound game data.
                reqCourseList.isVipCourse = null;
                reqCourseList.myCourse = 1;
                reqCourseList.type = gameCourse.type;
                CourseListActivity.start(context, gameCourse.introduction, reqCourseList);
            }
        }

        /**
         * Returns the course from the last bind, or null before any bind. The share action relies
         * on this null check.
         */
        public MainInfoBean.CourseBean getTodayCourse() {
            return todayCourse;
        }
    }


}
