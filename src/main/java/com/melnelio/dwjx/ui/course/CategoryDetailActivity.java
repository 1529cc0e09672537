/*
 * Shows one course category on a full-screen page with a coloured status bar, a cover image, two
 * tabs over a CategoryDetailFragment, and a button to join or leave the study plan. The category
 * is loaded by the id from the intent (loadCategory → handleCategory → bindContent →
 * updateStatusButton), and `category` is then read by the share, status and plan handlers. Tapping
 * a tab scrolls the fragment, and the fragment's scrolling calls back into selectTab, so the two
 * stay in step. Plan changes go through a confirm dialog, then a CourseApi call, then a response
 * handler that posts an EventBus event and locks the status button.
 */
package com.melnelio.dwjx.ui.course;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.melnelio.dwjx.BaseEmptyActivity;
import com.melnelio.dwjx.R;
import com.melnelio.dwjx.base.glide.GlideImageLoader;
import com.melnelio.dwjx.base.server.ApiError;
import com.melnelio.dwjx.base.server.LoginManager;
import com.melnelio.dwjx.holder.MainTabEvent;
import com.melnelio.dwjx.holder.PriorityState;
import com.melnelio.dwjx.server.CourseApi;
import com.melnelio.dwjx.server.bean.course.CourseBean;
import com.melnelio.dwjx.server.bean.course.CourseCategory;
import com.melnelio.dwjx.server.bean.course.req.ReqAddStudyPlan;
import com.melnelio.dwjx.server.bean.main.ShareData;
import com.melnelio.dwjx.ui.SocialActivity;
import com.melnelio.dwjx.ui.course.helper.TipsDialogs;
import com.melnelio.dwjx.ui.pay.PayAliWxWithoutOrderActivity;
import com.melnelio.dwjx.util.ActivityUtils;
import com.melnelio.dwjx.util.ScreenUtils;
import com.melnelio.dwjx.util.UIHelper;
import com.melnelio.dwjx.widget.dialog.TipsDialog;

import java.util.ArrayList;

import org.json.JSONObject;

import org.greenrobot.eventbus.EventBus;

public class CategoryDetailActivity extends BaseEmptyActivity {


    @BindView(R.id.iv_cover)
    ImageView mIvCover;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.ctbl)
    CollapsingToolbarLayout mCollapsingToolbarLayout;
    @BindView(R.id.container)
    CoordinatorLayout mContainer;
    @BindView(R.id.tv_status)
    TextView mTvStatus;
    @BindView(R.id.status_bar)
    View mStatusBar;

    /**
     * Read from the "id" extra in onCreate; it is 0 when the extra is missing, and that 0 is still
     * sent to getCategoryCourses.
     */
    private long courseId;
    /**
     * Null until handleCategory succeeds; bindContent, clickShare, the plan calls and getCourseIds
     * all read it.
     */
    CourseCategory category;

    /**
     * Puts the id under the same "id" key that onCreate reads back with getLongExtra.
     */
    public static void start(Context context, long courseId) {
        Intent intent = new Intent(context, CategoryDetailActivity.class);
        intent.putExtra("id", courseId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setFullScreenAndTransparentStatusBar(this);
        setContentView(R.layout.activity_category_detail);
        // mContainer and mStatusBar are used right after setContentView, so they must already be
        // bound by then.
        addEmptyViewToContain(mContainer);
        mStatusBar.setMinimumHeight(ScreenUtils.getStatusHeight(this));
        courseId = getIntent().getLongExtra("id", 0L);

        loadCategory();
    }

    /**
     * Shows the loading view first; the result arrives asynchronously in handleCategory through
     * the listener.
     */
    private void loadCategory() {
        showLoadingView();
        CourseApi.getCategoryCourses(courseId, CategoryDetailResponseListener.create(this));
    }

    /**
     * A result that arrives while the activity is finishing is dropped and shows the error view,
     * just as an ApiError does; from there onReload can retry.
     */
    void handleCategory(CourseCategory result, ApiError error) {
            if (error == null && !isFinishing()) {
                category = result;
                bindContent();
            } else {
                showErrorView();
            }
    }

    final void bindContent() {
        // Color.parseColor throws IllegalArgumentException if rgb1 is not a colour string such as
        // "#rrggbb".
        mStatusBar.setBackgroundColor(Color.parseColor(category.getRgb1()));

        String url = category.getPic();
        GlideImageLoader.loadImage(Glide.with(this), url, mIvCover);

        // One fragment instance serves both tabs: tapping the first tab's view scrolls it to the
        // top, and tapping the second scrolls it to the course list.
        CategoryDetailFragment fragment = CategoryDetailFragment.newInstance(category);
        mTabLayout.addTab(mTabLayout.newTab().setCustomView(createTab("简介", CategoryDetailFragmentClickListener.create(fragment))));
        // The second tab is added with setSelected true, so it starts selected.
        mTabLayout.addTab(mTabLayout.newTab().setCustomView(createTab("目录", CategoryDetailFragmentTapListener.create(fragment))), true);

        // With state 0, the fragment scrolls to the top instead of the course list once its web
        // header reports a size.
        fragment.setScrollState(0);
        ActivityUtils.replaceFragmentToActivity(getSupportFragmentManager(),
                fragment,
                R.id.fl_content);

        // setup toolbar
        mCollapsingToolbarLayout.setMinimumHeight(ScreenUtils.getStatusHeight(this));

        updateStatusButton();
    }

    /**
     * Static so the listener only needs the fragment; the view argument is not used.
     */
    static void handleFragmentClick(CategoryDetailFragment fragment, View view) {
        fragment.scrollToTop();
    }

    static void handleFragmentTap(CategoryDetailFragment fragment, View view) {
        fragment.smoothScrollToCourseList();
    }

    /**
     * The tab's click listener sits on this custom view, so a tap runs the fragment scroll as well
     * as the tab's own selection.
     */
    private TextView createTab(String text, View.OnClickListener onClickListener) {
        TextView textView = new TextView(this);
        textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        textView.setText(text);
        textView.setTextSize(18);
        textView.setGravity(Gravity.CENTER);
        textView.setOnClickListener(onClickListener);

        // ColorStateList uses the first state set that matches, and the empty set matches
        // anything, so the selected colour must come first.
        int[] colors = {Color.parseColor("#32beff"), Color.parseColor("#333333")};
        int[][] states = {{android.R.attr.state_selected}, {}};
        textView.setTextColor(new ColorStateList(states, colors));
        return textView;
    }

    @OnClick(R.id.iv_back)
    public void clickBack(View view) {
        finish();
    }

    @OnClick(R.id.iv_share)
    public void clickShare(View view) {
        // Builds the share payload from the loaded category's name, description, cover and share
        // URL.
        ShareData data = new ShareData(12, category.getName(), category.getShareDesc());
        data.setImgUrl(category.getCoverUrl());
        data.setUrl(category.getShareUrl());
        SocialActivity
                .startShare(this, data);
    }

    /**
     * Status 1 or 4 shows a join label (1 and 4 get different text) wired to onDetailClick; any
     * other status shows the exit label wired to onExitPlanClick.
     */
    private void updateStatusButton() {
        if (category.getStatus() == 1 || category.getStatus() == 4) {
            mTvStatus.setText(category.getStatus() == 1 ? "加入学习计划" : "再次加入计划");
            mTvStatus.setOnClickListener(CategoryDetailClickListener.create(this));
        } else {
            mTvStatus.setText("退出学习计划");
            mTvStatus.setOnClickListener(CategoryDetailTapListener.create(this));
        }
    }

    void onDetailClick(View view) {
                // Non-VIP users see the tip, and 2000 ms later reloadCategory opens the payment
                // page; VIP users get the join confirmation.
                if (!LoginManager.getUserInfo2().isVip()) {
                    showShortToast(getString(R.string.become_vip_tips));
                    // open the payment page once the tips have been shown
                    mTvStatus.postDelayed(CategoryDetailReloadTask.create(this), 2000L);
                } else {
                    // The confirm dialog is built once and reused; its right button leads to
                    // onRightButtonClick and then addToStudyPlan.
                    if (addPlanConfirmDialog == null) {
                        addPlanConfirmDialog = TipsDialog.newInstance()
                                .setMsg(getString(R.string.add_to_study_plan_confirm_tips));
                        addPlanConfirmDialog.setOnClickRightBtnListener(CategoryDetailRightButtonClickListener.create(this));
                    }
                    UIHelper.showDialogAllowingStateLoss(this, addPlanConfirmDialog, "confirm_tips");
                }
    }

    /**
     * Despite its name, this opens the payment page; the delayed task runs it after the tip toast.
     */
    void reloadCategory() {
                        // mTvStatus becomes null when the view binding is unbound, so this skips
                        // opening the payment page if that happened during the 2 s delay.
                        if (mTvStatus != null) {
                            PayAliWxWithoutOrderActivity.start(this);
                        }
    }

    void onRightButtonClick(View v) {
        addToStudyPlan();
    }

    void onExitPlanClick(View view) {
        showExitDialog();
    }

    TipsDialog addPlanConfirmDialog;

    /**
     * On success it shows the joined dialog, records status 3 locally, hands a
     * PriorityState (study plan status) to the default EventBus and disables the button. On failure it only
     * shows the server message.
     */
    final void addToStudyPlan() {
        showLoading("提交数据中...");
        // The server reply is handled by onCourseResponse.
        CourseApi.addStudyPlan(new ReqAddStudyPlan(category.getCatId()), CategoryDetailCourseResponseListener.create(this));
    }

    void onCourseResponse(JSONObject result, ApiError error) {
            dismissProgressDialog();
            if (error == null) {
                // The success dialog is created once; its right button calls onDialogRightClick.
                if (addPlanSuccessDialog == null) {
                    addPlanSuccessDialog = TipsDialogs.createAddedToPlanDialog();
                    addPlanSuccessDialog.setOnClickRightBtnListener(CategoryDetailRightButtonListener.create(this));
                }
                UIHelper.showDialogAllowingStateLoss(this, addPlanSuccessDialog, "tips");
                // Only the local copy is set to 3; updateStatusButton is not rerun, and
                // showStatusMessage below replaces the label and disables the button.
                category.setStatus(3);
                EventBus.getDefault().post(new PriorityState(true, 3));
                showStatusMessage("已经加入学习计划了");
            } else {
                showShortToast(error.getMessage());
            }
    }

    /**
     * Posts MainTabEvent(1) and then closes this page.
     */
    void onDialogRightClick(View view) {
                        EventBus.getDefault().post(new MainTabEvent(1));
                        finish();
    }

    TipsDialog addPlanSuccessDialog;

    private TipsDialog exitConfirmDialog;

    /**
     * Lazily builds the exit confirmation; its right button runs onRightButtonTap and then
     * exitStudyPlan.
     */
    final void showExitDialog() {
        if (exitConfirmDialog == null) {
            exitConfirmDialog = TipsDialog.newInstance()
                    .setMsg("确认退出学习计划？")
                    .setBtnLeftText("不退出")
                    .setBtnRightText("确定退出")
                    .setOnClickRightBtnListener(CategoryDetailRightButtonTapListener.create(this));
        }
        exitConfirmDialog.show(getSupportFragmentManager(), "exit_confirm_dialog");
    }

    void onRightButtonTap(View view) {
        exitStudyPlan();
    }

    final void exitStudyPlan() {
        showLoading("提交数据中...");
        CourseApi.deleteCategoryFromPlan(category.getCatId(), CategoryDetailJsonResponseListener.create(this));
    }

    /**
     * On success it posts PriorityState(true, 1) and locks the button with the exit message;
     * `category`'s status is left unchanged. On failure only the server message is shown.
     */
    void onJsonResponse(JSONObject result, ApiError error) {
            dismissProgressDialog();
            if (error == null) {
                showShortToast("操作成功");
                EventBus.getDefault().post(new PriorityState(true, 1));
                showStatusMessage("已经退出学习计划了");
            } else {
                showShortToast(error.getMessage());
            }
    }

    /**
     * Disabling the button stops any repeat join or exit after a completed request; it stays
     * disabled for the life of this screen.
     */
    final void showStatusMessage(String text) {
        mTvStatus.setEnabled(false);
        mTvStatus.setText(text);
    }

    /**
     * Collects each course's aid as a Long, in the same order as the category's course list.
     */
    private ArrayList<Long> getCourseIds() {
        ArrayList<Long> courseIds = new ArrayList<>();
        for (CourseBean courseBean : category.getCourseList()) {
            courseIds.add(Long.valueOf(courseBean.getAid()));
        }

        return courseIds;
    }

    /**
     * Called from the empty/error view's retry; it runs the full load again from the loading view.
     */
    @Override
    public void onReload(View reloadView) {
        loadCategory();
    }

    /**
     * 选取目录、介绍tab
     *
     * @param position 0：介绍，1：目录
     */
    public void selectTab(int position) {
        // Skips reselecting the current tab, which the fragment's scroll listener would otherwise
        // trigger on every scroll event, and ignores positions at or beyond the tab count.
        if (mTabLayout.getSelectedTabPosition() != position && position < mTabLayout.getTabCount()) {
            TabLayout.Tab tab = mTabLayout.getTabAt(position);
            if (tab != null) {
                tab.select();
            }
        }
    }
}
