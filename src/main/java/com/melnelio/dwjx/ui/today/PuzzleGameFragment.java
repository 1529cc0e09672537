/*
 * Shows the puzzle-training course list: a pull-to-refresh RecyclerView of course cards under an
 * ad-banner header, filled from ServerApi.getGameCourse. onCreateView builds the views, adapter
 * and LoadingViewHolder, and onActivityCreated then starts loadData, which needs them. loadData
 * shows the loading state and sets the final state from the response, and onRefresh reloads the
 * list and the banner while the swipe spinner runs. The fragment stays registered with EventBus
 * from onCreate to onDestroy and reloads on login. Tapping a card opens it through the inherited
 * enterCourseByType.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melnelio.dwjx.R;
import com.melnelio.dwjx.base.server.ApiError;
import com.melnelio.dwjx.base.server.ResponseCallback;
import com.melnelio.dwjx.base.util.XLTToast;
import com.melnelio.dwjx.base.widget.LoadingViewHolder;
import com.melnelio.dwjx.holder.LoginEvent;
import com.melnelio.dwjx.server.ServerApi;
import com.melnelio.dwjx.server.bean.main.ShareData;
import com.melnelio.dwjx.server.bean.main.rsp.RspSimpleCourse;
import com.melnelio.dwjx.server.bean.today.TodayCourseBean;
import com.melnelio.dwjx.ui.SocialActivity;
import com.melnelio.dwjx.ui.course.helper.AdBannerHelper;
import com.melnelio.dwjx.ui.course.helper.CourseEnterController;
import com.melnelio.dwjx.ui.custom.BaseCustomFragment;
import com.melnelio.dwjx.ui.custom.adapter.SpacingItemDecoration;
import com.melnelio.dwjx.ui.today.adapter.CourseCardAdapter;
import com.youth.banner.Banner;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PuzzleGameFragment extends BaseCustomFragment
        implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    SwipeRefreshLayout swipeLayout;
    RecyclerView recyclerView;
    LoadingViewHolder loadingHolder;
    CourseCardAdapter adapter;
    Banner headerBanner;

    public static Fragment newInstance() {
        return new PuzzleGameFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts from onCreate to onDestroy, so a LoginEvent can arrive before
        // onCreateView. The subscriber's loadingHolder null check covers that case.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_puzzle_game, container, false);
        initActionBar(view);
        titleTextView.setText("益智训练");
        swipeLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeLayout);
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CourseCardAdapter();
        // The adapter is bound before the header is added, and the header then sits above every
        // course card.
        adapter.bindToRecyclerView(recyclerView);
        adapter.addHeaderView(createHeaderView());
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // BaseQuickAdapter passes a position relative to the data list, with the header
                // excluded. getItem returns null for an out-of-range position, which the null
                // check then skips.
                TodayCourseBean bean = (TodayCourseBean) PuzzleGameFragment.this.adapter.getItem(position);
                if (bean != null) {
                    // The flag is true only when display_type is 1, and any other value gives
                    // false. The third argument is fixed at 4.
                    enterCourseByType(bean.cattype, bean.aid, 4, bean.display_type == 1);
                }
            }
        });
        View loadingContainer = view.findViewById(R.id.loading_container);
        // Both trailing arguments are this fragment, which implements View.OnClickListener.
        // onClick answers the empty_action and btn_reload ids by calling loadData again.
        loadingHolder = new LoadingViewHolder(swipeLayout, loadingContainer, this, this);
        swipeLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        // indicator的偏移位置
        int top = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24,
                getResources().getDisplayMetrics());
        swipeLayout.setProgressViewOffset(false, 0, top);
        swipeLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        swipeLayout.setOnRefreshListener(this);
        // 设置间距
        SpacingItemDecoration spacing = new SpacingItemDecoration(
                getResources().getDimensionPixelSize(R.dimen.space_15_0), 0, 0, 0);
        // The count passed is the header count plus one, which is 2 with the single banner header
        // added above.
        spacing.setTopEdgeRule(true, adapter.getHeaderLayoutCount() + 1);
        recyclerView.addItemDecoration(spacing);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so loadingHolder and the adapter already exist when loadData
        // uses them.
        loadData();
    }

    private View createHeaderView() {
        View headerView = LayoutInflater.from(getContext())
                .inflate(R.layout.header_find_course, null);
        headerBanner = (Banner) headerView.findViewById(R.id.banner);
        AdBannerHelper.setupImageLoader(headerBanner);
        // Ads load with the argument 7, and taps on them go through a CourseEnterController bound
        // to this fragment.
        AdBannerHelper.loadBannerAds(headerBanner, 7, new CourseEnterController(this));
        return headerView;
    }

    private void loadData() {
        loadingHolder.showView(LoadingViewHolder.STATE_LOADING);
        ServerApi.getGameCourse(2, new ResponseCallback() {
            @Override
            public void onResponse(Object t, ApiError error) {
                RspSimpleCourse rsp = (RspSimpleCourse) t;
                if (loadingHolder != null) {
                    // Status stays 3 only when a non-empty list arrives. Any error gives 2 and
                    // toasts the server message when there is one. Success with a null or empty
                    // list gives 1 without touching the adapter, so previously shown cards remain,
                    // e.g. a reply with zero courses after an earlier load of five leaves those
                    // five visible.
                    int status = 3;
                    if (error == null && rsp != null && rsp.list != null && rsp.list.size() > 0) {
                        showCourses(rsp.list);
                    } else if (error != null) {
                        status = 2;
                        FragmentActivity activity = getActivity();
                        if (!TextUtils.isEmpty(error.getMessage()) && activity != null) {
                            XLTToast.makeText(activity, error.getMessage()).show();
                        }
                    } else {
                        status = 1;
                    }
                    loadingHolder.showView(status);
                }
            }
        });
    }

    private void showCourses(ArrayList<TodayCourseBean> courses) {
        if (adapter != null) {
            // Replaces rather than appends: the backing list is cleared first, so a null list
            // leaves the adapter empty. notifyDataSetChanged then redraws every row.
            adapter.getData().clear();
            if (courses != null) {
                adapter.getData().addAll(courses);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.empty_action:
            case R.id.btn_reload:
                loadData();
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
            // Unlike loadData, refresh does not switch the loading state and accepts an empty or
            // null list.
            ServerApi.getGameCourse(2, new ResponseCallback() {
                @Override
                public void onResponse(Object t, ApiError error) {
                    RspSimpleCourse rsp = (RspSimpleCourse) t;
                    if (swipeLayout != null) {
                        // The spinner is hidden one second after each response, success or
                        // failure.
                        swipeLayout.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                swipeLayout.setRefreshing(false);
                            }
                        }, 1000);
                        // The list is replaced only when there is no error. A null rsp.list still
                        // clears the cards through showCourses.
                        if (error == null && rsp != null) {
                            showCourses(rsp.list);
                        }
                    }
                }
            });
            // 广告位
            AdBannerHelper.loadBannerAds(headerBanner, 7, new CourseEnterController(this));
        }
    }

    @Override
    public int getMenuRes() {
        return R.menu.menu_share_and_search;
    }

    @Override
    public void handleMenuItem(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_main_share:
                // Shares the app name with an empty second text, using the first argument 6.
                ShareData shareData = new ShareData(6,
                        getResources().getString(R.string.app_name), "");
                SocialActivity.startShare(getContext(), shareData);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginEvent event) {
        // Only a logged-in event reloads, and a logout leaves the list as it is.
        if (event != null && loadingHolder != null) {
            if (event.isLoggedIn()) {
                loadData();
            }
        }
    }

}
