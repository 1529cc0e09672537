/*
 * Lists one category of learning content in a two-column grid and opens the tapped course through
 * the inherited enterCourseByType. Views and the LoadingViewHolder are built in onCreateView, then
 * onActivityCreated starts the first ServerApi.getLearnList request. Full-load results set the
 * holder state, and a swipe refresh replaces the items and posts a delayed task on the refresh
 * layout. The category decides both what is requested and how CustomCourseAdapter2 is built.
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

import java.util.LinkedList;

/**
 * A simple {@link Fragment} subclass.
 *
 */
public class LearnToolAndGameFragment extends BaseCustomFragment implements SwipeRefreshLayout.OnRefreshListener,View.OnClickListener {

    SwipeRefreshLayout refreshLayout;
    RecyclerView recyclerView;

    /**
     * newInstance sets it and onCreate restores it from the arguments. It goes to the adapter and
     * to every getLearnList call.
     */
    int category;

    LoadingViewHolder loadingHolder;
    CustomCourseAdapter2 adapter;


    public LearnToolAndGameFragment() {
    }

    public static Fragment newInstance(int category) {
        LearnToolAndGameFragment fragment = new LearnToolAndGameFragment();
        fragment.category=category;
        Bundle args = new Bundle();
        args.putInt("category", category);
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
        if (getArguments() != null) {
            category = getArguments().getInt("category", category);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View v=inflater.inflate(R.layout.fragment_layout_learn_result_other, container, false);
        refreshLayout=(SwipeRefreshLayout) v.findViewById(R.id.swipeLayout);
        recyclerView=(RecyclerView) v.findViewById(R.id.rv_list);


        DisplayMetrics dm = getResources().getDisplayMetrics();

        recyclerView.setLayoutManager(new GridLayoutManager(getContext(),2));
        // The adapter receives the category and the full screen width in pixels.
        adapter= new CustomCourseAdapter2(getContext(),category,dm.widthPixels);
        adapter.bindToRecyclerView(recyclerView);
        adapter.setOnItemClickListener(LearnToolAndGameItemClickListener.create(this));


        View loadingContainer =v.findViewById(R.id.loading_container);
        loadingHolder=new LoadingViewHolder(refreshLayout,loadingContainer,this,this);
        refreshLayout.setOnRefreshListener(this);
        return v;
    }

    /**
     * Passes the item's cattype and aid, a fixed 0, and whether display_type equals 1, e.g.
     * display_type 2 gives false. Null items are ignored.
     */
    void onToolItemClick(BaseQuickAdapter baseAdapter, View itemView, int position) {
            TodayCourseBean item = (TodayCourseBean) adapter.getItem(position);
            if (item != null) {
                enterCourseByType(item.cattype, item.aid, 0, item.display_type == 1);
            }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadData();
    }

    private void loadData() {
        loadingHolder.showView(LoadingViewHolder.STATE_LOADING);
        // The second argument is 0 here and in the refresh request alike.
        ServerApi.getLearnList(category,0, LearnToolAndGameListCallback.create(this));
    }

    /**
     * State stays 3 only for a non-empty list. An error gives 2, with a toast when there is a
     * message and an attached activity. A null response or null or empty list gives 1 and leaves
     * the grid untouched.
     */
    void onListRsp(RspLearnList response, ApiError error) {
            if (loadingHolder != null) {
                int state = 3;
                if (error == null && response != null && response.list != null && response.list.size() > 0) {
                    showTools(response.list);
                } else if (error != null) {
                    state = 2;
                    FragmentActivity activity = getActivity();
                    if (!TextUtils.isEmpty(error.getMessage()) && activity != null) {
                        XLTToast.makeText(activity, error.getMessage()).show();
                    }
                } else {
                    state = 1;
                }
                loadingHolder.showView(state);
            }
    }


    /**
     * Clears and notifies before adding, so a null list leaves the grid empty rather than stale.
     */
    private void showTools(LinkedList<TodayCourseBean> response) {
        if (adapter!=null) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
            if (response!=null)
                adapter.addData(response);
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

    /**
     * Only hides the swipe spinner.
     */
    void stopRefreshing() {
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onRefresh() {
        // Turns off load-more, then refetches without showing the loading state.
        if (adapter!=null) {
            adapter.setEnableLoadMore(false);
            ServerApi.getLearnList(category,0, LearnToolAndGameRefreshCallback.create(this));
        }
    }

    /**
     * The 1000 ms task is posted for every result. A successful response replaces the grid with
     * its list, and since showTools clears first, a null or empty list empties it. Errors leave
     * the items and holder state unchanged.
     */
    void onRefreshRsp(RspLearnList response, ApiError error) {
                if (refreshLayout != null) {
                    refreshLayout.postDelayed(LearnToolAndGameReloadTask.create(this), 1000L);
                    if (error == null && response != null) {
                        showTools(response.list);
                    }
                }
    }

}
