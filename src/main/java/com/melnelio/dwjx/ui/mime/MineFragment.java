/*
 * Shows the signed-in user's profile screen: avatar, name, four counters, a badge grid, a preview
 * of up to six works and optional approval entries. onViewCreated first fills the views from the
 * cached user info in LoginManager, then wires listeners, then refreshData requests the mine data.
 * On success, that response binds the figures and starts three more requests for works, badges and
 * user info. The static handle* methods take the fragment as a parameter and do the work for
 * clicks and server responses. EventBus registration spans onCreate to onDestroy, and avatar
 * changes go from a crop picker through onActivityResult to an upload.
 */
package com.melnelio.dwjx.ui.mime;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.config.BoxingCropOption;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing_impl.ui.BoxingActivity;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melnelio.dwjx.BaseCompatFragment;
import com.melnelio.dwjx.R;
import com.melnelio.dwjx.base.glide.GlideImageLoader;
import com.melnelio.dwjx.base.server.ApiError;
import com.melnelio.dwjx.base.server.LoginManager;
import com.melnelio.dwjx.base.server.bean.RspLogin;
import com.melnelio.dwjx.base.util.FileUtil;
import com.melnelio.dwjx.base.util.Preference;
import com.melnelio.dwjx.holder.LoginEvent;
import com.melnelio.dwjx.holder.MessageHolder;
import com.melnelio.dwjx.holder.UrlHolder;
import com.melnelio.dwjx.holder.SyncMarker;
import com.melnelio.dwjx.server.AppApi;
import com.melnelio.dwjx.server.ServerApi;
import com.melnelio.dwjx.server.bean.course.req.ReqCourseList;
import com.melnelio.dwjx.server.bean.course.rsp.RspMineData;
import com.melnelio.dwjx.server.bean.custom.rsp.RspLearnList;
import com.melnelio.dwjx.server.bean.mine.BadgeBean;
import com.melnelio.dwjx.server.bean.mine.req.UploadImgReq;
import com.melnelio.dwjx.server.bean.mine.rsp.RspBadgeList;
import com.melnelio.dwjx.server.bean.mine.rsp.RspUserInfo;
import com.melnelio.dwjx.server.bean.today.TodayCourseBean;
import com.melnelio.dwjx.ui.course.CourseListActivity;
import com.melnelio.dwjx.ui.course.adapter.CourseViewHolder;
import com.melnelio.dwjx.ui.custom.AchievementActivity;
import com.melnelio.dwjx.ui.custom.LearnListActivity;
import com.melnelio.dwjx.ui.mime.adapter.BadgeAdapter;
import com.melnelio.dwjx.ui.mime.adapter.OpusAdapter;
import com.melnelio.dwjx.ui.mime.dialog.EnergyDialog;
import com.melnelio.dwjx.ui.mime.dialog.IntegralDialog;
import com.melnelio.dwjx.ui.mime.dialog.SilverDialog;
import com.melnelio.dwjx.ui.mime.dialog.StudiedDialog;
import com.melnelio.dwjx.ui.pay.PayAliWxWithoutOrderActivity;
import com.melnelio.dwjx.ui.user.InvitedFriendActivity;
import com.melnelio.dwjx.ui.user.OrderActivity;
import com.melnelio.dwjx.ui.user.RankActivity;
import com.melnelio.dwjx.util.BadgeUtils;
import com.melnelio.dwjx.util.ScreenUtils;
import com.melnelio.dwjx.util.ToastUtil;
import com.melnelio.dwjx.util.UIHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

//我的
public class MineFragment extends BaseCompatFragment {
    /**
     * Request code that lets onActivityResult pick out the avatar picker's result.
     */
    public static final int REQUEST_CODE_PICK_AVATAR = 1000;
    StudiedDialog studiedDialog;
    /**
     * These three dialogs are created on the first tap of their counter and then reused; each tap
     * gives the dialog the latest figure before showing it.
     */
    EnergyDialog energyDialog;
    SilverDialog silverDialog;
    IntegralDialog integralDialog;

    @BindView(R.id.iv_header)
    ImageView mIvHeader;//头像
    @BindView(R.id.iv_vip)
    ImageView mIvVip;
    @BindView(R.id.tv_name)
    TextView mTvName;//昵称
    @BindView(R.id.tv_grade)
    TextView mTvGrade;
    @BindView(R.id.iv_setting)
    ImageView mIvSetting;//设置
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipeRefreshLayout;


    @BindView(R.id.rl_studied)
    RelativeLayout mRlStudied;
    @BindView(R.id.tv_studied)
    TextView mTvStudied;
    @BindView(R.id.rl_energy)
    RelativeLayout mRlEnergy;
    @BindView(R.id.tv_energy)
    TextView mTvEnergy;//能量值
    @BindView(R.id.rl_silver)
    RelativeLayout mRlSilver;
    @BindView(R.id.tv_silver_coin)
    TextView mTvSilverCoin;//巴斯币
    @BindView(R.id.rl_integral)
    RelativeLayout mRlIntegral;
    @BindView(R.id.tv_integral)
    TextView mTvIntegral;//积分

    @BindView(R.id.rv_my_badge)
    RecyclerView mRvMyBadge;
    @BindView(R.id.rv_my_opus)
    RecyclerView mRvMyOpus;
    @BindView(R.id.tv_my_opus_tips)
    TextView mTvMyOpusTips;//我的作品tips

    @BindView(R.id.bt_show_approval)
    Button mBtShowApproval;
    @BindView(R.id.approval_course_line)
    View mApprovalDividing;
    @BindView(R.id.tv_approval_course)
    TextView mTvApprovalCourse;
    @BindView(R.id.approval_rank_line)
    View mApprovalRankDividing;
    @BindView(R.id.tv_approval_rank)
    TextView mTvApprovalRank;

    @BindView(R.id.tv_order)
    TextView mTvOrder;//我的订单

    /**
     * Created in initUserInfo before refreshData runs, because the response handlers clear and
     * refill these adapters' data in place.
     */
    BaseQuickAdapter<TodayCourseBean, CourseViewHolder> opusAdapter;
    BaseQuickAdapter<BadgeBean, CourseViewHolder> badgeAdapter;

    /**
     * A tap is counted only while an earlier tap's MSG_CLICK_RESET is still pending, that is
     * within 2000 ms. The first tap of a burst only arms the timer, so reaching five takes six
     * quick presses.
     */
    int clickCount = 0;//彩蛋
    static int MSG_CLICK_RESET = 1001;
    /**
     * Used purely as a timer: messages are only queued, checked with hasMessages, and cleared in
     * onDestroy.
     */
    Handler handler = new Handler();


    /**
     * Factory with no arguments; the fragment keeps no constructor state.
     */
    public static MineFragment newInstance() {
        return new MineFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts until onDestroy, so the subscriber methods below receive events while
        // this instance exists.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The inflated root is passed to the base class as the container; the view returned by
        // super is ignored and this root becomes the fragment's view.
        ViewGroup group = (ViewGroup) inflater.inflate(R.layout.activity_mine, container, false);
        super.onCreateView(inflater, group, savedInstanceState);
        return group;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: initUserInfo builds the adapters the response handlers use, and listeners
        // are set before data arrives.
        initUserInfo();
        setListeners();
        refreshData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads whenever the fragment becomes visible again after being hidden, for example when
        // a host switches fragments with hide and show.
        if (!hidden) {
            refreshData();
        }
    }

    private void initUserInfo() {
        // Fills the views from cached values so the screen shows something before the server
        // answers. Energy and cash go through formatCount, while the studied and credits counts
        // are shown raw.
        GlideImageLoader.loadUserPhoto(Glide.with(this), LoginManager.getUserInfo2().avartar, mIvHeader);
        mTvName.setText(LoginManager.getUserInfo2().getUserNameOrRealName());
        mTvStudied.setText(String.valueOf(LoginManager.getUserInfo2().studycount));
        mTvEnergy.setText(String.valueOf(formatCount(LoginManager.getUserInfo2().power_value)));//能量值
        mTvSilverCoin.setText(formatCount(LoginManager.getUserInfo2().cash));//巴斯币
        mTvIntegral.setText(String.valueOf(LoginManager.getUserInfo2().credits));//积分
        mSwipeRefreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);//设置背景
        // The 24 dp end offset is converted to pixels; at a display density of 3 that gives 72 px.
        mSwipeRefreshLayout.setProgressViewOffset(false, 0, (int) (TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics())));//设置偏移
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light,
                android.R.color.holo_orange_light, android.R.color.holo_green_light);//设置颜色

        initBadgeList();
        initOpusList();
    }

    private void initOpusList() {
        // Three columns, so the six-item cap used by the response handlers fills two rows.
        mRvMyOpus.setLayoutManager(new GridLayoutManager(getContext(), 3));
        opusAdapter = new OpusAdapter(new ArrayList<>());
        mRvMyOpus.setAdapter(opusAdapter);
    }

    private void initBadgeList() {
        mRvMyBadge.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // Starts with the first six default badges; subList(0, 6) throws if the default list has
        // fewer than six entries.
        badgeAdapter = new BadgeAdapter(BadgeUtils.copyDefaultBadgeList().subList(0, 6));
        mRvMyBadge.setAdapter(badgeAdapter);
    }

    private void setListeners() {
        //刷新
        mSwipeRefreshLayout.setOnRefreshListener(MineRefreshListener.create(this));
        //查看订单
        mTvOrder.setOnClickListener(MineFooterClickListener.create(this));

        //设置
        mIvSetting.setOnClickListener(MineSettingsClickListener.create(this));

        //头像
        mIvHeader.setOnClickListener(MineHeaderClickListener.create(this));

        // The persisted flag means that once the entries are unlocked, they show on every view
        // creation and the hidden button gets no listener.
        if (Preference.getInstance().IsOpenApprovalCourse()) {
            showApprovalEntries();
        } else {
            // 2 秒内连续点击 5 次开启评审入口
            mBtShowApproval.setOnClickListener(v -> {
                // Taps are ignored once the entries are already visible.
                if (mTvApprovalRank.getVisibility() != View.VISIBLE) {
                    if (handler.hasMessages(MSG_CLICK_RESET)) {
                        clickCount++;
                    }
                    if (clickCount >= 5) {
                        showApprovalEntries();
                        showShortToast("查看排行榜功能已开启");
                        // Persisted so that the next setListeners call takes the already-open
                        // branch.
                        Preference.getInstance().saveOpenApprovalCourse(true);
                    } else {
                        handler.sendEmptyMessageDelayed(MSG_CLICK_RESET, 2000L);
                    }
                }
            });
        }
    }

    static void handleFooterClick(MineFragment fragment, View v) {
        OrderActivity.start(fragment.getContext());
    }

    static void handleSettingsClick(MineFragment fragment, View v) {
        SettingActivity.start(fragment.getContext());
    }

    static void handleHeaderClick(MineFragment fragment, View v) {
            // A null option means the capture path was empty; createCropOption has already shown a
            // toast and no picker is launched.
            BoxingCropOption option = fragment.createCropOption();
            if (option != null) {
                // The config is built once per fragment and reused; the crop option and camera
                // icon are applied again on every tap.
                if (fragment.boxingConfig == null) {
                    fragment.boxingConfig = new BoxingConfig(BoxingConfig.Mode.SINGLE_IMG);
                }
                fragment.boxingConfig.withCropOption(option);
                fragment.boxingConfig.needCamera(R.mipmap.ic_boxing_camera_white);
                // The picker's result returns to this fragment's onActivityResult under
                // REQUEST_CODE_PICK_AVATAR.
                Boxing.of(fragment.boxingConfig).withIntent(fragment.getContext(), BoxingActivity.class)
                        .start(fragment, REQUEST_CODE_PICK_AVATAR);
            }
    }

    private void bindMineData(RspMineData mine) {
        //更新余额
        LoginManager.getUserInfo2().cash = mine.getCash();
        LoginManager.getUserInfo2().pay_notice = mine.getPay_notice();
        LoginManager.getUserInfo2().partname = mine.getPartname();
        LoginManager.getUserInfo2().realname = mine.getRealname();
        mIvVip.setVisibility(LoginManager.getUserInfo2().isVip() ? View.VISIBLE : View.GONE);
        // The cast requires the host activity to be an AppCompatActivity.
        ToastUtil.cashHint((AppCompatActivity) getActivity(), mine.getCash());//处理余额通知
        mTvName.setText(LoginManager.getUserInfo2().getUserNameOrRealName());
        mTvStudied.setText(String.valueOf(mine.getTotal()));
        mTvEnergy.setText(formatCount(mine.getPower_value()));
        mTvSilverCoin.setText(formatCount(mine.getCash()));
        mTvIntegral.setText(formatCount(mine.getLg_points()));
        mTvGrade.setText(LoginManager.getUserInfo2().rank_title);

        // Listeners are replaced on every successful bind and capture this RspMineData, so the
        // dialogs show figures from the latest refresh. Before the first success, the counters
        // have no click listeners.
        mRlStudied.setOnClickListener(MineLearnClickListener.create(this));
        mRlEnergy.setOnClickListener(MineDataFirstClickListener.create(this, mine));
        mRlSilver.setOnClickListener(MineDataSecondClickListener.create(this, mine));
        mRlIntegral.setOnClickListener(MineDataThirdClickListener.create(this, mine));
    }

    static void handleLearnClick(MineFragment fragment, View v) {
        AchievementActivity.start(fragment.getContext());
    }

    void onDataFirstClick(RspMineData mine, View v) {
            // Reuses a single dialog instance; only the energy value is reset before each show.
            if (energyDialog == null) {
                energyDialog = EnergyDialog.newInstance();
            }
            energyDialog.setEnergy(mine.getPower_value());
            UIHelper.showDialogAllowingStateLoss((AppCompatActivity) getActivity(), energyDialog, "energy_dialog");
    }

    void onDataSecondClick(RspMineData mine, View v) {
            if (silverDialog == null) {
                silverDialog = SilverDialog.newInstance();
            }
            silverDialog.setSilver(mine.getCash());
            UIHelper.showDialogAllowingStateLoss((AppCompatActivity) getActivity(), silverDialog, "sliver_dialog");
    }

    void onDataThirdClick(RspMineData mine, View v) {
            if (integralDialog == null) {
                integralDialog = IntegralDialog.newInstance();
            }
            integralDialog.setTotalPower(mine.getLg_points());
            UIHelper.showDialogAllowingStateLoss((AppCompatActivity) getActivity(), integralDialog,
                    "integral_dialog");
    }

    final void refreshData() {
        // Turns the spinner on; it is turned off only in handleMineDataResponse, and only while
        // the view still exists.
        mSwipeRefreshLayout.setRefreshing(true);
        AppApi.getMineData(MineDataCallback.create(this));
    }

    static void handleMineDataResponse(MineFragment fragment, RspMineData data, ApiError error) {
            // A null swipe layout is taken to mean the view is gone, and the response is dropped
            // entirely, spinner reset included.
            if (fragment.mSwipeRefreshLayout != null) {
                fragment.mSwipeRefreshLayout.setRefreshing(false);
                if (error == null) {
                    // The three follow-up requests start only after a successful bind, so a failed
                    // refresh leaves works, badges and rank title as they were. Their handlers do
                    // not depend on each other's order.
                    fragment.bindMineData(data);
                    fragment.loadOpusList();
                    fragment.loadBadgeList();
                    fragment.loadUserInfo();
                } else {
                    fragment.showShortToast(error.getMessage());
                }
            }
    }

    final void loadBadgeList() {
        AppApi.getBadgeList(BadgeListCallback.create(this));
    }

    static void handleBadgeListResponse(MineFragment fragment, RspBadgeList data, ApiError error) {
            // A null or empty list keeps whatever badges are shown, such as the defaults. An error
            // is toasted without the view check.
            if (error == null) {
                if (fragment.mSwipeRefreshLayout != null && data != null && data.getList() != null
                        && !data.getList().isEmpty()) {
                    fragment.badgeAdapter.getData().clear();
                    List<BadgeBean> badges = data.getList();
                    // Caps the grid at six: nine badges show the first six, and four show all
                    // four.
                    List<BadgeBean> shown = badges.size() > 6 ? badges.subList(0, 6) : badges;
                    fragment.badgeAdapter.addData(shown);
                }
            } else {
                fragment.showShortToast(error.getMessage());
            }
    }

    final void loadOpusList() {
        // Uses the same arguments that clickMyOpus passes to the full list screen, so the preview
        // shows the head of that list.
        ServerApi.getLearnList(1001, 0L, LearnListCallback.create(this));
    }

    static void handleLearnListResponse(MineFragment fragment, RspLearnList data, ApiError error) {
            if (fragment.mSwipeRefreshLayout == null) {
                return;
            }
            // Three outcomes: an error only changes the tip text and keeps the current visibility;
            // a non-empty list shows the grid; an empty list shows the no-works tip instead.
            if (error != null) {
                fragment.mTvMyOpusTips.setText("作品获取失败,请下拉刷新重新获取");
            } else if (data.list != null && !data.list.isEmpty()) {
                fragment.opusAdapter.getData().clear();
                List opusList = data.list;
                List shown = opusList.size() > 6 ? opusList.subList(0, 6) : opusList;
                fragment.opusAdapter.addData(shown);
                fragment.mRvMyOpus.setVisibility(View.VISIBLE);
                fragment.mTvMyOpusTips.setVisibility(View.GONE);
            } else {
                fragment.mTvMyOpusTips.setText(R.string.mine_no_opus_tips);
                fragment.mRvMyOpus.setVisibility(View.GONE);
                fragment.mTvMyOpusTips.setVisibility(View.VISIBLE);
            }
    }

    final void loadUserInfo() {
        AppApi.getUserInfo(UserInfoCallback.create(this));
    }

    static void handleUserInfoResponse(MineFragment fragment, RspUserInfo data, ApiError error) {
        // a failed request (e.g. the session ended meanwhile) keeps the rank title shown
        if (error == null) {
            // The cache is updated first, so later binds read the same rank title that the view
            // shows.
            LoginManager.getUserInfo2().rank_title = data.member.rank_title;
            fragment.mTvGrade.setText(LoginManager.getUserInfo2().rank_title);
        }
    }

    @Nullable
    final BoxingCropOption createCropOption() {
        // An empty capture path leads to a toast and a null return, which callers treat as "don't
        // launch the picker".
        final String path = FileUtil.getCaptureFile(getContext()).getAbsolutePath();
        BoxingCropOption option = null;
        if (!TextUtils.isEmpty(path)) {
            final Uri destUri = new Uri.Builder().scheme("file").appendPath(path).build();
            option = new BoxingCropOption(destUri);
            // Crops to 16:9, with the result no larger than the screen's width and height in
            // pixels.
            option.aspectRatio(16f, 9f);
            option.withMaxResultSize(ScreenUtils.getScreenWidth(getContext()), ScreenUtils.getScreenHeight(getContext()));
        } else {
            showShortToast(getString(R.string.boxing_storage_deny));
        }
        return option;
    }


    private String formatCount(float count) {
        // Float overload: 25000f gives "2.5w", while 1234f gives "1234.0" because the float form
        // keeps its decimal.
        return count >= 10000 ? (count / 10000) + "w" : String.valueOf(count);
    }

    private String formatCount(long count) {
        // Long overload uses integer division, so 25000 gives "2w" and 9999 stays "9999".
        return count >= 10000 ? (count / 10000) + "w" : String.valueOf(count);
    }


    final void showApprovalEntries() {
        // Both dividers and both entries are shown together; this runs from setListeners when the
        // flag is already set, or right after the unlock.
        mApprovalDividing.setVisibility(View.VISIBLE);
        mTvApprovalCourse.setVisibility(View.VISIBLE);
        mApprovalRankDividing.setVisibility(View.VISIBLE);
        mTvApprovalRank.setVisibility(View.VISIBLE);
        mTvApprovalCourse.setOnClickListener(v -> CourseListActivity.start(getContext(),
                "评审课程", buildCourseRequest()));
        mTvApprovalRank.setOnClickListener(v -> RankActivity.start(getContext()));
    }

    final ReqCourseList buildCourseRequest() {
        ReqCourseList request = new ReqCourseList();
        // Marks the course list request so that CourseListActivity is asked for approval courses
        // under the title passed alongside.
        request.isGetApproval = true;
        return request;

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUserName(SyncMarker marker) {
        if (marker != null) {
            // Reads getRealname, unlike initUserInfo and bindMineData, which use
            // getUserNameOrRealName.
            mTvName.setText(LoginManager.getUserInfo2().getRealname());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUser(LoginEvent event) {
        if (event != null) {
            // initUserInfo recreates both adapters, so the badges go back to the defaults and the
            // works grid empties until the refresh responses refill them.
            initUserInfo();
            refreshData();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Drops any pending reset messages so none outlive the fragment.
            handler.removeCallbacksAndMessages(null);
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getTitleRes() {
        return R.string.title_mine;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with the avatar request code is handled; only the first picked
        // item is uploaded.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_PICK_AVATAR) {
            ArrayList<BaseMedia> medias = Boxing.getResult(data);
            if (medias != null && !medias.isEmpty()) {
                uploadAvatar(medias.get(0));
            }
        }
    }

    ProgressDialog uploadProgressDialog;

    private void uploadAvatar(BaseMedia media) {
        // The dialog is created once and reused; touching outside it does not cancel it.
        if (uploadProgressDialog == null) {
            uploadProgressDialog = new ProgressDialog(getContext());
            uploadProgressDialog.setMessage("正在上传头像...");
            uploadProgressDialog.setCanceledOnTouchOutside(false);
        }
        uploadProgressDialog.show();
        // The media is handed to the callback so that the local file can be shown when the upload
        // succeeds.
        AppApi.uploadAvatar(new UploadImgReq(media.getPath()), MineMediaCallback.create(this, media));
    }

    static void handleMediaResponse(MineFragment fragment, BaseMedia media, JSONObject result, ApiError error) {
            if (error == null) {
                // Shows the local image at once, then stores url_big in the saved login response
                // and posts UrlHolder so other subscribers can update.
                GlideImageLoader.loadUserPhoto(Glide.with(fragment), media.getPath(), fragment.mIvHeader);
                try {
                    String url = result.getString("url_big");
                    RspLogin login = LoginManager.getLoginResponse();
                    login.getUserInfo().avartar = url;
                    LoginManager.saveLoginResponse(login);
                    EventBus.getDefault().post(new UrlHolder(url));
                } catch (JSONException e) {
                    // A missing url_big is only printed; the local image stays shown and the
                    // dialog is still dismissed.
                    e.printStackTrace();
                }
            } else {
                fragment.showShortToast("头像上传失败");
            }
            // Dismissed on both success and failure, which relies on uploadAvatar having created
            // and shown the dialog first.
            fragment.uploadProgressDialog.dismiss();
    }

    /**
     * Built lazily on the first avatar tap in handleHeaderClick.
     */
    BoxingConfig boxingConfig;

    /**
     * 动态更新币种
     **/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void silverIconChangeEvent(MessageHolder messageHolder) {
        // Updates only the cash counter text; the cached user info and the dialogs' captured data
        // are not touched.
        if (messageHolder != null && messageHolder.message != null) {
            //更新余额
            mTvSilverCoin.setText(formatCount(messageHolder.message.parseCash()));
        }
    }

    @OnClick(R.id.tv_my_vip)
    public void clickMyVip(View v){
            PayAliWxWithoutOrderActivity.start(getContext());
    }
    @OnClick(R.id.ll_my_badge)
    public void clickMyBadge(View v) {
        // Opens the full badge list, while the grid here shows at most six.
        MyBadgeListActivity.launch(getContext());
    }

    @OnClick(R.id.tv_my_share)
    public void clickMyShare(View v){
        InvitedFriendActivity.start(getContext());
    }
    @OnClick(R.id.tv_my_study)
    public void clickMyStudy(View v){
        AchievementActivity.start(getContext());
    }
    @OnClick(R.id.ll_my_opus)
    public void clickMyOpus(View v){
        // Opens the full works list with the same 1001 and 0L arguments as the preview request in
        // loadOpusList.
        LearnListActivity.startWithCatId(getContext(), "我的作品", 1001, 0L);
    }
}
