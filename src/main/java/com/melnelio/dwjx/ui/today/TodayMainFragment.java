/*
 * Shows the user's study plans as a pull-to-refresh list under an ad-banner header, filled from
 * ServerApi.getStudyPlan, with an empty layout whose image jumps to the first main tab. Server and
 * click callbacks are passed as small listener objects built with create(this), and the result
 * handlers here are static methods that take the fragment explicitly. Quitting a plan goes through
 * a confirm dialog, deletePlan and onPlanDeleted. onPlanDeleted removes the row and posts a
 * PriorityState, which this fragment itself receives and answers with a full reload. The fragment
 * stays registered with EventBus from onCreate to onDestroy, and login, priority and study-record
 * events all update the list.
 */
package com.melnelio.dwjx.ui.today;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melnelio.dwjx.R;
import com.melnelio.dwjx.base.server.ApiError;
import com.melnelio.dwjx.base.util.XLTToast;
import com.melnelio.dwjx.base.widget.LoadingViewHolder;
import com.melnelio.dwjx.holder.LoginEvent;
import com.melnelio.dwjx.holder.PriorityState;
import com.melnelio.dwjx.holder.RecordStats;
import com.melnelio.dwjx.server.ServerApi;
import com.melnelio.dwjx.server.bean.main.ShareData;
import com.melnelio.dwjx.server.bean.today.StudyPlanBean;
import com.melnelio.dwjx.server.bean.today.TodayCourseBean;
import com.melnelio.dwjx.server.bean.today.rsp.RspStudyPlan;
import com.melnelio.dwjx.ui.NavigationMainActivity;
import com.melnelio.dwjx.ui.SocialActivity;
import com.melnelio.dwjx.ui.course.helper.AdBannerHelper;
import com.melnelio.dwjx.ui.course.helper.CourseEnterController;
import com.melnelio.dwjx.ui.custom.BaseCustomFragment;
import com.melnelio.dwjx.ui.custom.adapter.SpacingItemDecoration;
import com.melnelio.dwjx.ui.today.adapter.StudyPlanAdapter;
import com.melnelio.dwjx.widget.dialog.TipsDialog;
import com.youth.banner.Banner;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class TodayMainFragment extends BaseCustomFragment
        implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    SwipeRefreshLayout swipeLayout;
    RecyclerView recyclerView;
    LoadingViewHolder loadingHolder;
    StudyPlanAdapter adapter;
    LinearLayout emptyLayout;
    Banner headerBanner;

    public static Fragment newInstance() {
        return new TodayMainFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_today_main, container, false);
        initActionBar(view);
        titleTextView.setText("学习计划");
        swipeLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeLayout);
        swipeLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        // indicator的偏移位置
        int top = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources()
                .getDisplayMetrics());
        swipeLayout.setProgressViewOffset(false, 0, top);
        swipeLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_list);
        emptyLayout = (LinearLayout) view.findViewById(R.id.layout_empty);
        // The empty-state image routes to onClick, which selects tab 0 when the host is a
        // NavigationMainActivity.
        view.findViewById(R.id.iv_no_study_plan).setOnClickListener(this);

        // 设置间距
        SpacingItemDecoration spacing = new SpacingItemDecoration(
                getResources().getDimensionPixelSize(R.dimen.space_15_0), 0, 0, 0);
        // The count passed here is fixed at 1.
        spacing.setTopEdgeRule(true, 1);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new StudyPlanAdapter(this);
        adapter.bindToRecyclerView(recyclerView);
        recyclerView.addItemDecoration(spacing);
        // The header is added after binding, so it sits above every plan row.
        adapter.addHeaderView(createHeaderView());
        adapter.setClickListener(TodayCourseClickListener.create(this));
        adapter.setOnItemChildClickListener(ItemChildClickListener.create(this));
        // 初始化布局状态管理类
        View loadingContainer = view.findViewById(R.id.loading_container);
        loadingHolder = new LoadingViewHolder(swipeLayout, loadingContainer, this, this);
        swipeLayout.setOnRefreshListener(this);
        return view;
    }

    static void onCourseClick(TodayMainFragment fragment, long id, TodayCourseBean bean) {
        // Only an id of -1 or lower opens a course, and a larger id or a null bean does nothing.
        // display_type 1 becomes the true flag, and the third argument is fixed at 4.
        if (id <= -1L && bean != null) {
            fragment.enterCourseByType(bean.cattype, bean.aid, 4, bean.display_type == 1);
        }
    }

    // 点击退出时先弹出确认框
    static void onItemChildClick(TodayMainFragment fragment, BaseQuickAdapter adapter, View view, int position) {
        // Reads the item from the fragment's own adapter rather than the adapter and view
        // arguments. A null item, as for an out-of-range position, shows no dialog.
        StudyPlanBean item = (StudyPlanBean) fragment.adapter.getItem(position);
        if (item != null) {
            // The right button's listener carries the bean and its position, so a confirmed quit
            // can remove that exact row once the server agrees.
            TipsDialog.newInstance().setMsg("确定退出学习计划？")
                    .setBtnLeftText(fragment.getString(R.string.main_cancel))
                    .setBtnRightText(fragment.getString(R.string.main_confirm))
                    .setOnClickRightBtnListener(StudyPlanOutListener.create(fragment, item, position))
                    .show(fragment.getChildFragmentManager(), "today_main_dialog");
        }
    }

    static void onQuitPlanConfirmed(TodayMainFragment fragment, StudyPlanBean bean, int position, View view) {
        // The server is told the plan's catid, and position is kept only to remove the row after
        // success.
        fragment.deletePlan(bean.catid, position);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadData();
    }

    private View createHeaderView() {
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.header_study_plan,
                null);
        headerBanner = (Banner) headerView.findViewById(R.id.banner);
        AdBannerHelper.setupImageLoader(headerBanner);
        AdBannerHelper.loadBannerAds(headerBanner, 4, new CourseEnterController(this));
        return headerView;
    }

    private void loadData() {
        loadingHolder.showView(LoadingViewHolder.STATE_LOADING);
        ServerApi.getStudyPlan(StudyPlanLoadListener.create(this));
    }

    static void onStudyPlanLoaded(TodayMainFragment fragment, RspStudyPlan plan, ApiError error) {
        if (fragment.loadingHolder != null) {
            // Status stays 3 whenever a plan object arrives without error, even with an empty
            // list, because showPlans then reveals the empty layout. An error gives 2 and toasts
            // the server message when there is one. A null plan with no error also leaves 3 and
            // leaves the list untouched.
            int status = 3;
            if (error == null && plan != null) {
                fragment.showPlans(plan.list);
            } else if (error != null) {
                status = 2;
                FragmentActivity activity = fragment.getActivity();
                if (!TextUtils.isEmpty(error.getMessage()) && activity != null) {
                    XLTToast.makeText(activity, error.getMessage()).show();
                }
            }
            fragment.loadingHolder.showView(status);
        }
    }

    private void showPlans(ArrayList<StudyPlanBean> list) {
        if (adapter != null) {
            // The empty layout is hidden first and shown again only for a null or empty list, so a
            // later non-empty load clears an earlier empty state: 0 plans shows it and 3 plans
            // hides it.
            emptyLayout.setVisibility(View.GONE);
            if (list == null || list.size() == 0) {
                emptyLayout.setVisibility(View.VISIBLE);
            }
            // The list reaches setPlans even when it is null or empty.
            adapter.setPlans(list);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.empty_action:
            case R.id.btn_reload:
                loadData();
                break;
            case R.id.iv_no_study_plan:
                FragmentActivity activity = getActivity();
                // Outside NavigationMainActivity the tap does nothing.
                if (activity != null && activity instanceof NavigationMainActivity) {
                    ((NavigationMainActivity) activity).selectTab(0);
                }
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only sets the inherited initialized flag on the first show; nothing is loaded here.
        if (!hidden && !initialized) {
            initialized = true;
        }
    }

    @Override
    public void onRefresh() {
        if (adapter != null) {
            // Refresh asks for the same plan data as loadData but with a CourseLoadListener, and
            // does not show the loading state.
            ServerApi.getStudyPlan(CourseLoadListener.create(this));
            // 学习广告位
            AdBannerHelper.loadBannerAds(headerBanner, 4, new CourseEnterController(this));
        }
    }

    static void onStudyPlanRefreshed(TodayMainFragment fragment, RspStudyPlan plan, ApiError error) {
        if (fragment.swipeLayout != null) {
            // The spinner stops one second after each refreshed response. An error leaves the
            // current plans on screen.
            fragment.swipeLayout.postDelayed(RefreshRunnable.create(fragment), 1000L);
            if (error == null && plan != null) {
                fragment.showPlans(plan.list);
            }
        }
    }

    static void stopRefreshing(TodayMainFragment fragment) {
        // Relies on swipeLayout being set; it is posted only from onStudyPlanRefreshed, after that
        // check.
        fragment.swipeLayout.setRefreshing(false);
    }

    @Override
    public int getMenuRes() {
        return R.menu.menu_share_and_search;
    }

    @Override
    public void handleMenuItem(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_main_share:
                ShareData shareData = new ShareData(6,
                        getResources().getString(R.string.app_name), "");
                SocialActivity.startShare(getContext(), shareData);
                break;
        }
    }

    final void deletePlan(long catId, int position) {
        // The progress dialog is dismissed in onPlanDeleted, and only while the adapter exists.
        showProgress("正在处理中...");
        ServerApi.deleteCatFromPlan(catId, JsonLoadListener.create(this, position));
    }

    static void onPlanDeleted(TodayMainFragment fragment, int position, JSONObject object, ApiError error) {
        if (fragment.adapter != null) {
            fragment.dismissProgress();
            if (error == null) {
                // The row is removed locally first. The PriorityState posted next reaches this
                // fragment's own subscriber, which calls loadData, so the whole list is fetched
                // again right after.
                fragment.adapter.removeItem(position);
                EventBus.getDefault().post(new PriorityState(true, 1));
            } else {
                // A fixed failure text, with ": " and the server message appended when the server
                // supplies one.
                String msg = "删除失败";
                if (!TextUtils.isEmpty(error.getMessage())) {
                    msg = "删除失败: " + error.getMessage();
                }
                FragmentActivity activity = fragment.getActivity();
                if (activity != null) {
                    XLTToast.makeText(activity, msg).show();
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RecordStats event) {
        if (adapter != null && event != null) {
            // Only the event's timestamp is passed to the adapter.
            adapter.markCourseStudied(event.getTimestamp());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginEvent event) {
        if (event != null && loadingHolder != null) {
            if (event.isLoggedIn()) {
                // Only a logged-in event reloads, and a logout leaves the plans shown.
                loadData();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PriorityState state) {
        // Any non-null PriorityState, whatever its values, triggers a full reload with the loading
        // state shown, including the one posted by onPlanDeleted.
        if (state != null && loadingHolder != null) {
            loadData();
        }
    }
}
