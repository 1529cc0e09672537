/*
 * Shows the signed-in user's profile page: avatar, name, study, energy and silver figures, a VIP
 * notice and three rank rings. onCreate first fills the views from cached login info, then wires
 * click listeners, then fetches fresh figures with AppApi and rebinds them; swipe-to-refresh
 * repeats that fetch. Tapping the avatar opens the Boxing picker with a crop option. The picked
 * image returns through onActivityResult, is uploaded, is saved into the stored login response and
 * is announced over EventBus. A hidden button unlocks the review-course and ranking entries, and
 * Preference remembers the unlock.
 */
package com.melnelio.dwjx.ui.mime;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.config.BoxingCropOption;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing_impl.ui.BoxingActivity;
import com.melnelio.dwjx.BaseCompatActivity;
import com.melnelio.dwjx.R;
import com.bumptech.glide.Glide;
import com.melnelio.dwjx.base.glide.GlideImageLoader;
import com.melnelio.dwjx.base.server.LoginManager;
import com.melnelio.dwjx.base.server.bean.RspLogin;
import com.melnelio.dwjx.base.util.FileUtil;
import com.melnelio.dwjx.base.util.Preference;
import com.melnelio.dwjx.holder.SyncMarker;
import com.melnelio.dwjx.holder.UrlHolder;
import com.melnelio.dwjx.server.AppApi;
import com.melnelio.dwjx.server.bean.course.req.ReqCourseList;
import com.melnelio.dwjx.server.bean.course.rsp.RspMineData;
import com.melnelio.dwjx.server.bean.mine.req.UploadImgReq;
import com.melnelio.dwjx.ui.WebViewActivity;
import com.melnelio.dwjx.ui.course.CourseListActivity;
import com.melnelio.dwjx.ui.mime.dialog.EnergyDialog;
import com.melnelio.dwjx.ui.mime.dialog.GrowGameDialog;
import com.melnelio.dwjx.ui.mime.dialog.SilverDialog;
import com.melnelio.dwjx.ui.mime.dialog.StudiedDialog;
import com.melnelio.dwjx.ui.pay.PayAliWxWithoutOrderActivity;
import com.melnelio.dwjx.ui.pay.ShowCouponActivity;
import com.melnelio.dwjx.ui.user.OrderActivity;
import com.melnelio.dwjx.ui.user.RankActivity;
import com.melnelio.dwjx.util.ScreenUtils;
import com.melnelio.dwjx.util.ToastUtil;
import com.melnelio.dwjx.widget.CirclePercentView;

import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

public class MineActivity extends BaseCompatActivity {
    /**
     * Request code for the avatar picker. The picker is started with the literal 1000, which must
     * stay equal to this value for onActivityResult to accept the result.
     */
    public static final int REQUEST_IMAGE = 1000;
    /**
     * Timer marker for handler. The handler has no callback, so delivering the message does
     * nothing; only whether one is still pending matters.
     */
    static int MSG_UNLOCK_APPROVAL = 1001;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.iv_header)
    ImageView ivHeader;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_studied)
    TextView tvStudied;
    @BindView(R.id.tv_energy)
    TextView tvEnergy;
    @BindView(R.id.tv_silver_coin)
    TextView tvSilverCoin;
    @BindView(R.id.tv_vip)
    TextView tvVip;
    @BindView(R.id.tv_time)
    TextView tvVipTime;
    @BindView(R.id.iv_main_user_renew)
    ImageView userRenew;
    @BindView(R.id.rl_studied)
    RelativeLayout rlStudied;
    @BindView(R.id.rl_energy)
    RelativeLayout rlEnergy;
    @BindView(R.id.rl_silver)
    RelativeLayout rlSilver;
    @BindView(R.id.rl_discount)
    RelativeLayout rlDiscount;
    @BindView(R.id.rl_setting)
    RelativeLayout rlSetting;
    @BindView(R.id.rl_order)
    RelativeLayout rlOrder;
    @BindView(R.id.cv_ranking)
    CardView cvRanking;
    @BindView(R.id.cpv_integral)
    CirclePercentView cpvIntegral;
    @BindView(R.id.cpv_share)
    CirclePercentView cpvShare;
    @BindView(R.id.cpv_comment)
    CirclePercentView cpvComment;
    @BindView(R.id.tv_percent_integral)
    TextView mTvPercentIntegral;
    @BindView(R.id.tv_percent_share)
    TextView mTvPercentShare;
    @BindView(R.id.tv_percent_comment)
    TextView mTvPercentComment;
    @BindView(R.id.layout_integral)
    LinearLayout layoutIntegral;
    @BindView(R.id.layout_share)
    LinearLayout layoutShare;
    @BindView(R.id.layout_comment)
    LinearLayout layoutComment;
    @BindView(R.id.rl_approval_rank)
    RelativeLayout rlApprovalRank;
    @BindView(R.id.rl_approval_course)
    RelativeLayout rlApprovalCourse;
    @BindView(R.id.bt_show_approval)
    Button btShowApproval;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_grow_game_content)
    RelativeLayout mRlGrowGameContent;
    @BindView(R.id.approval_course_line)
    View approvalDividing;
    @BindView(R.id.approval_rank_line)
    View approvalRankDividing;
    StudiedDialog studiedDialog;
    EnergyDialog energyDialog;
    SilverDialog silverDialog;
    GrowGameDialog growGameDialog;

    BoxingConfig boxingConfig;
    /**
     * Holds the pending unlock timer messages; onDestroy removes them all.
     */
    Handler handler = new Handler();
    /**
     * Counts only clicks that land within two seconds of an earlier click; reaching 5 unlocks the
     * approval entries.
     */
    int approvalClickCount;

    public static void start(Context context) {
        Intent starter = new Intent(context, MineActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine);
        bindUserInfo();
        bindClickListeners();
        loadMineData();
    }

    /**
     * Fills the header from cached login info, so the page shows figures before the network fetch
     * returns. The renew icon is hidden for a uid of zero or less. The VIP label is only ever made
     * visible here, never hidden.
     */
    private void bindUserInfo() {
        GlideImageLoader.loadImage(Glide.with(this), LoginManager.getUserInfo2().avartar, ivHeader);
        tvName.setText(LoginManager.getUserInfo2().getUserNameOrRealName());
        tvStudied.setText(String.valueOf(LoginManager.getUserInfo2().studycount));
        tvEnergy.setText(String.valueOf(formatPower(LoginManager.getUserInfo2().power_value)));
        tvSilverCoin.setText(formatPower(LoginManager.getUserInfo2().cash));
        userRenew.setVisibility(View.VISIBLE);
        if (LoginManager.getUserInfo2().uid <= 0) {
            userRenew.setVisibility(View.INVISIBLE);
        }
        if (LoginManager.getUserInfo2().isVip()) {
            tvVip.setVisibility(View.VISIBLE);
        }
        tvVipTime.setText(LoginManager.getUserInfo2().pay_notice);
    }


    /**
     * Shows the spinner, then fetches. The callback checks the bound refresh view before touching
     * anything, so a result that arrives after the view is gone is dropped. Otherwise an error
     * becomes a toast and data goes to bindMineData.
     */
    final void loadMineData() {
        mSwipeRefreshLayout.setRefreshing(true);
        AppApi.getMineData((mineData, error) -> {
            if (mSwipeRefreshLayout != null) {
                mSwipeRefreshLayout.setRefreshing(false);
                if (error == null) {
                    bindMineData(mineData);
                } else {
                    showShortToast(error.getMessage());
                }
            }
        });
    }

    private void bindClickListeners() {
        // Swipe-to-refresh reruns the same fetch, which rebinds every figure and the dialog click
        // listeners.
        mSwipeRefreshLayout.setOnRefreshListener(this::loadMineData);
        mRlGrowGameContent.setOnClickListener(view -> {
            // One dialog instance is created lazily and reused on later taps.
            if (growGameDialog == null) {
                growGameDialog = new GrowGameDialog();
            }
            growGameDialog.show(getSupportFragmentManager(), "grow_game_dialog");
        });
        rlDiscount.setOnClickListener(view -> ShowCouponActivity.start(this));

        // 设置
        rlSetting.setOnClickListener(view -> SettingActivity.start(this));
        // 订单
        rlOrder.setOnClickListener(view -> OrderActivity.start(this));
        // 续课
        userRenew.setOnClickListener(view -> PayAliWxWithoutOrderActivity.start(this));
        // 退出
        ivBack.setOnClickListener(view -> finish());
        // 上传照片
        ivHeader.setOnClickListener(view -> {
            // A null option means there is no capture path, already reported by a toast, so the
            // picker is not opened.
            BoxingCropOption cropOption = createCropOption();
            if (cropOption != null) {
                // The config is reused across taps, and the crop and camera settings are applied
                // again each time.
                if (boxingConfig == null) {
                    boxingConfig = new BoxingConfig(BoxingConfig.Mode.SINGLE_IMG);
                }
                boxingConfig.withCropOption(cropOption);
                boxingConfig.needCamera(R.mipmap.ic_boxing_camera_white);
                Boxing.of(boxingConfig).withIntent(this, BoxingActivity.class).start(this, 1000);
            }
        });
        // VIP详情
        tvVipTime.setOnClickListener(view -> {
            if (!TextUtils.isEmpty(LoginManager.getUserInfo2().charge_h5url)) {
                WebViewActivity.startWithUrl(this, LoginManager.getUserInfo2().charge_h5url);
            }
        });

        // Once unlocked in an earlier session, the entries show at once and the secret button gets
        // no listener.
        if (Preference.getInstance().IsOpenApprovalCourse()) {
            showApprovalEntries();
        } else {
            // 2秒内连续点击5次开启评审入口
            btShowApproval.setOnClickListener(view -> {
                // Clicks are ignored once the entries are visible. The first click finds no
                // pending timer and only posts one. Each later click within two seconds of the
                // previous one adds to the count, so in a quick burst the sixth click reaches 5,
                // unlocks the entries and saves the choice. Each click that stays below 5 posts
                // another two-second timer.
                if (rlApprovalCourse.getVisibility() != View.VISIBLE) {
                    if (handler.hasMessages(MSG_UNLOCK_APPROVAL)) {
                        approvalClickCount++;
                    }
                    if (approvalClickCount >= 5) {
                        showApprovalEntries();
                        showShortToast("查看排行榜功能已开启");
                        Preference.getInstance().saveOpenApprovalCourse(true);
                    } else {
                        handler.sendEmptyMessageDelayed(MSG_UNLOCK_APPROVAL, 2000L);
                    }
                }
            });
        }
    }

    // 加载有数据
    private void bindMineData(RspMineData mineData) {
        // Replaces the cached figures with the fetched ones. Each detail dialog is built once, on
        // its first tap, from the data bound at that moment. A dialog built earlier keeps its
        // values after a refresh, even though the listeners are rebound each time.
        ToastUtil.cashHint(this, mineData.getCash());
        tvStudied.setText(String.valueOf(mineData.getTotal()));
        tvEnergy.setText(String.valueOf(formatPower((float) mineData.getPower_value())));
        tvSilverCoin.setText(formatPower(mineData.getCash()));
        rlStudied.setOnClickListener(view -> {
            if (studiedDialog == null) {
                studiedDialog = StudiedDialog.newInstance();
                studiedDialog.setConcentration(mineData.getZzl_total());
                studiedDialog.setRead(mineData.getYd_total());
                studiedDialog.setSafety(mineData.getAq_total());
                studiedDialog.setThinking(mineData.getLg_total());
                studiedDialog.setGame(mineData.getYx_total());
            }
            studiedDialog.show(getSupportFragmentManager(), "studied_dialog");
        });
        rlEnergy.setOnClickListener(view -> {
            if (energyDialog == null) {
                energyDialog = EnergyDialog.newInstance();
                energyDialog.setEnergy(mineData.getPower_value());
            }
            energyDialog.show(getSupportFragmentManager(), "energy_dialog");
        });
        rlSilver.setOnClickListener(view -> {
            if (silverDialog == null) {
                silverDialog = SilverDialog.newInstance();
                silverDialog.setSilver(mineData.getCash());
            }
            silverDialog.show(getSupportFragmentManager(), "sliver_dialog");
        });
        bindRankProgress(mineData);
    }

    @Nullable
    final BoxingCropOption createCropOption() {
        // Returns null, after a toast, when the capture file has an empty path. Otherwise a file
        // URI to that path receives a 16:9 crop capped at the screen's size.
        String cachePath = FileUtil.getCaptureFile(this).getAbsolutePath();
        if (TextUtils.isEmpty(cachePath)) {
            showShortToast(getString(R.string.boxing_storage_deny));
            return null;
        }
        Uri destination = new Uri.Builder().scheme("file").appendPath(cachePath).build();
        final BoxingCropOption cropOption = new BoxingCropOption(destination);
        cropOption.aspectRatio(16.0f, 9.0f);
        cropOption.withMaxResultSize(ScreenUtils.getScreenWidth(this), ScreenUtils.getScreenHeight(this));
        return cropOption;
    }

    private void bindRankProgress(RspMineData mineData) {
        cpvIntegral.setPercent(mineData.getIntegral_rank_zb());
        cpvIntegral.setText(String.valueOf(mineData.getIntegral_rank()));
        cpvComment.setPercent(mineData.getPl_rank_zb());
        cpvComment.setText(String.valueOf(mineData.getPl_rank()));
        cpvShare.setPercent(mineData.getShare_rank_zb());
        cpvShare.setText(String.valueOf(mineData.getShare_rank()));
        // Rank shares are fractions, and multiplying by 100 then casting truncates, so 0.456 shows
        // "45%".
        mTvPercentIntegral.setText(((int) (mineData.getIntegral_rank_zb() * 100)) + "%");
        mTvPercentComment.setText(((int) (mineData.getPl_rank_zb() * 100)) + "%");
        mTvPercentShare.setText(((int) (mineData.getShare_rank_zb() * 100)) + "%");
    }

    /**
     * Values of 10000 or more are divided by 10000 and suffixed with 万, so 25000 gives "2.5万".
     * Smaller values print as floats, so 120 shows "120.0".
     */
    private String formatPower(float value) {
        return value >= 10000 ? (value / 10000) + "万" : String.valueOf(value);
    }

    /**
     * Reveals the review-course and ranking rows with their dividers and wires their clicks; the
     * course row opens the course list with an approval request.
     */
    final void showApprovalEntries() {
        approvalDividing.setVisibility(View.VISIBLE);
        rlApprovalCourse.setVisibility(View.VISIBLE);
        rlApprovalRank.setVisibility(View.VISIBLE);
        approvalRankDividing.setVisibility(View.VISIBLE);
        rlApprovalCourse.setOnClickListener(view -> CourseListActivity.start(this, "评审课程", buildApprovalRequest()));
        rlApprovalRank.setOnClickListener(view -> RankActivity.start(this));
    }

    final ReqCourseList buildApprovalRequest() {
        ReqCourseList reqCourseList = new ReqCourseList();
        // Only isGetApproval is set; every other request field keeps its default.
        reqCourseList.isGetApproval = true;
        return reqCourseList;
    }

    /**
     * 昵称修改后刷新显示的名字
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUserName(SyncMarker name) {
        // The event carries no name, so the text is re-read from the stored user info.
        if (name != null) {
            tvName.setText(LoginManager.getUserInfo2().getUserNameOrRealName());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        // Passing null removes every pending unlock timer message and callback on this handler.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected int getTitleRes() {
        return R.string.title_mine;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored, and of a successful pick only the first medium is
        // uploaded.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_IMAGE) {
            ArrayList<BaseMedia> medias = Boxing.getResult(data);
            if (medias != null && !medias.isEmpty()) {
                this.uploadAvatar(medias.get(0));
            }
        }
    }

    private void uploadAvatar(BaseMedia baseMedia) {
        showLoading("正在上传头像...");
        // On success the local file is shown right away. The big-image URL from the response is
        // then written into the stored login response and posted as a UrlHolder. A JSONException
        // while reading "url_big" is printed, and the save and post are skipped. The progress
        // dialog is dismissed on both outcomes.
        AppApi.uploadAvatar(new UploadImgReq(baseMedia.getPath()), (result, error) -> {
            if (error == null) {
                GlideImageLoader.loadImage(Glide.with(this), baseMedia.getPath(), ivHeader);
                try {
                    String avatarUrl = result.getString("url_big");
                    RspLogin login = LoginManager.getLoginResponse();
                    login.getUserInfo().avartar = avatarUrl;
                    LoginManager.saveLoginResponse(login);
                    org.greenrobot.eventbus.EventBus.getDefault().post(new UrlHolder(avatarUrl));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                showShortToast("头像上传失败");
            }
            dismissProgressDialog();
        });
    }
}
