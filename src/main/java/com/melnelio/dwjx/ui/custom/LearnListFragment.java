/*
 * Shows the courses of one category in a two-column grid. After the activity is created, loadData
 * shows the loading view and requests the list, and onLoaded fills the adapter or sets an empty or
 * error state. Pull-to-refresh sends the same request through another handler to onLoadedSecond,
 * which replaces the data and stops the spinner one second later. A tapped course opens through
 * the inherited enterCourseByType.
 */
package com.melnelio.dwjx.ui.custom;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melnelio.dwjx.R;
import com.melnelio.dwjx.base.server.ApiError;
import com.melnelio.dwjx.server.bean.custom.rsp.RspLearnList;
import com.melnelio.dwjx.base.util.XLTToast;
import com.melnelio.dwjx.base.widget.LoadingViewHolder;
import com.melnelio.dwjx.server.ServerApi;
import com.melnelio.dwjx.server.bean.today.TodayCourseBean;
import com.melnelio.dwjx.ui.custom.adapter.CustomCourseAdapter2;
import com.melnelio.dwjx.ui.custom.adapter.SpacingItemDecoration;

import java.util.LinkedList;

public class LearnListFragment extends BaseCustomFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    SwipeRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    CustomCourseAdapter2 adapter;
    LoadingViewHolder loadingViewHolder;

    /**
     * Also stored in the arguments, so it survives recreation of the fragment.
     */
    long categoryId;
    long type;

    public static Fragment newInstance(long catId, int type) {
        LearnListFragment fragment = new LearnListFragment();
        fragment.categoryId = catId;
        fragment.type = type;
        Bundle args = new Bundle();
        args.putLong("categoryId", catId);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            categoryId = args.getLong("categoryId", categoryId);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.fragment_layout_learn_result_other, container, false);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeLayout);
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_list);

        int space2dp = getResources().getDimensionPixelSize(R.dimen.space_2_0);
        SpacingItemDecoration spacingItemDecoration = new SpacingItemDecoration(0, space2dp, 0, 0);
        // Passes 2, the same as the grid's column count below.
        spacingItemDecoration.setLeftEdgeRule(true, 2);

        DisplayMetrics outMetrics = getResources().getDisplayMetrics();
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // The adapter receives the screen width in pixels along with the constant 1.
        adapter = new CustomCourseAdapter2(getContext(), 1, outMetrics.widthPixels);
        adapter.bindToRecyclerView(recyclerView);
        recyclerView.addItemDecoration(spacingItemDecoration);

        adapter.setOnItemClickListener(LearnListItemClickListener.create(this));

        View loadingView = view.findViewById(R.id.loading_container);
        // The loading holder wraps the refresh layout, and the retry ids reach onClick.
        loadingViewHolder = new LoadingViewHolder(refreshLayout, loadingView, this, this);

        refreshLayout.setOnRefreshListener(this);
        return view;
    }

    void onItemClick(BaseQuickAdapter quickAdapter, View itemView, int position) {
            TodayCourseBean item = adapter.getItem(position);
            if (item != null) {
                // The third argument is fixed at 4, and the last one is true only when
                // display_type is 1.
                enterCourseByType(item.cattype, item.aid, 4, item.display_type == 1);
            }
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loading starts here, after onCreateView has built the loading holder and adapter.
        loadData();
    }

    private void loadData() {
        loadingViewHolder.showView(LoadingViewHolder.STATE_LOADING);
        ServerApi.getLearnList(1, categoryId, LearnListResponseHandler.create(this));
    }

    /**
     * Uses 3 for a non-empty list, 2 for an error, and 1 for an empty or missing list. The toast
     * is skipped when the fragment has no activity, which is possible after it detaches.
     */
    void onLoaded(RspLearnList rsp, ApiError error) {
            if (loadingViewHolder != null) {
                int state = 3;
                if (error == null && rsp != null && rsp.list != null && rsp.list.size() > 0) {
                    setAdapterData(rsp.list);
                } else if (error != null) {
                    state = 2;
                    FragmentActivity activity = getActivity();
                    if (!TextUtils.isEmpty(error.getMessage()) && activity != null) {
                        XLTToast.makeText(activity, error.getMessage()).show();
                    }
                } else {
                    state = 1;
                }
                loadingViewHolder.showView(state);
            }
    }

    /**
     * Replaces the list instead of appending to it; a null list leaves the adapter empty.
     */
    private void setAdapterData(LinkedList<TodayCourseBean> selectedCustomCourse) {
        if (adapter != null) {
            adapter.getData().clear();
            if (selectedCustomCourse != null) {
                adapter.getData().addAll(selectedCustomCourse);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.empty_action:
            case R.id.btn_reload:
                loadData();
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only sets the inherited flag; loading is already started in onActivityCreated.
        if (!hidden && !initialized) {
            initialized = true;
        }
    }

    void stopRefreshing() {
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onRefresh() {
        // Same request as loadData, without the loading view, and its reply goes through another
        // handler.
        if (adapter != null) {
            ServerApi.getLearnList(1, categoryId, LearnListSecondResponseHandler.create(this));
        }
    }

    void onLoadedSecond(RspLearnList rsp, ApiError error) {
                if (refreshLayout != null) {
                    // The spinner is stopped one second later whatever the result. An error keeps
                    // the old list, and a reply with a null list clears it.
                    refreshLayout.postDelayed(LearnListRunnable.create(this), 1000L);
                    if (error == null && rsp != null) {
                        setAdapterData(rsp.list);
                    }
                }
    }
}
