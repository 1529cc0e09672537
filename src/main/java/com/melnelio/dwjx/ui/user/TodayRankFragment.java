/*
 * Displays a paged rank list from ServerApi.getRank in a RecyclerView with pull-to-refresh. The
 * first load drives LoadingViewHolder from a loading state to one chosen by the outcome. A refresh
 * fetches page 1 again and replaces the rows, and scrolling to the end fetches the next page and
 * appends it. page and maxNum, reset by each successful page-1 load, decide when paging stops.
 * Refresh and load-more each disable the other while their request runs.
 */
package com.melnelio.dwjx.ui.user;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melnelio.dwjx.BaseCompatFragment;
import com.melnelio.dwjx.R;
import com.melnelio.dwjx.base.server.ApiError;
import com.melnelio.dwjx.base.util.XLTToast;
import com.melnelio.dwjx.base.widget.LoadingViewHolder;
import com.melnelio.dwjx.server.ServerApi;
import com.melnelio.dwjx.server.bean.user.rsp.RspRank;
import com.melnelio.dwjx.ui.user.adapter.RankWithIconAdapter;

public class TodayRankFragment extends BaseCompatFragment implements SwipeRefreshLayout.OnRefreshListener,
        View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    SwipeRefreshLayout swipeLayout;
    RecyclerView recyclerView;
    RankWithIconAdapter adapter;

    LoadingViewHolder loadingViewHolder;
    int page;
    int maxNum;

    public static TodayRankFragment newInstance() {
        TodayRankFragment fragment = new TodayRankFragment();
        fragment.lazyLoadEnabled = true;
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof View.OnClickListener) {
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.fragment_today_rank, container, false);
        swipeLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeLayout);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rv_list);
        swipeLayout.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        adapter = new RankWithIconAdapter(1, false);
        // Registering with the RecyclerView lets the adapter call onLoadMoreRequested when the
        // list is scrolled to its end.
        adapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.setAdapter(adapter);

        View loadingContainer = rootView.findViewById(R.id.loading_container);
        loadingViewHolder = new LoadingViewHolder(swipeLayout, loadingContainer, this, this);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first load waits until onCreateView has built loadingViewHolder, which loadRankList
        // uses at once.
        loadRankList();
    }

    private void loadRankList() {
        loadingViewHolder.showView(LoadingViewHolder.STATE_LOADING);
        ServerApi.getRank(1, 1, (rsp, err) -> onRankLoaded(this, rsp, err));
    }

    // Result of the first page load; picks the state the loading view shows
    static void onRankLoaded(TodayRankFragment fragment, RspRank rspRank, ApiError error) {
        // Checked in order: a non-empty list gives state 3, otherwise an error gives 2, otherwise
        // 1. For example, a success with zero rows shows 1, not 3.
        int viewType;
        if (error == null && rspRank != null && rspRank.list != null && rspRank.list.size() > 0) {
            fragment.updateRankList(rspRank);
            viewType = 3;
        } else if (error != null) {
            viewType = 2;
            FragmentActivity activity = fragment.getActivity();
            // The toast needs both a non-empty message and an attached activity, since getActivity
            // returns null once the fragment is detached.
            if (!TextUtils.isEmpty(error.getMessage()) && activity != null) {
                XLTToast.makeText(activity, error.getMessage()).show();
            }
        } else {
            viewType = 1;
        }
        if (fragment.loadingViewHolder != null) {
            fragment.loadingViewHolder.showView(viewType);
        }
    }

    private void updateRankList(RspRank rspRank) {
        if (adapter != null) {
            // Each successful page-1 load resets paging and clears the old rows before adding the
            // new ones, so a refresh replaces the rows rather than appending.
            page = 1;
            maxNum = rspRank.maxnum;
            adapter.getData().clear();
            adapter.addData(rspRank.list);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_reload:
            case R.id.empty_action:
                // Both the reload button and the empty-state action restart the first load, with
                // the loading state shown.
                loadRankList();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        if (adapter != null) {
            // Load-more stays off during the refresh so that no page is appended to rows that are
            // about to be replaced. onRankRefreshed turns it back on whatever the outcome.
            adapter.setEnableLoadMore(false);
            ServerApi.getRank(1, 1, (rsp, err) -> onRankRefreshed(this, rsp, err));
        }
    }

    static void onRankRefreshed(TodayRankFragment fragment, RspRank rspRank, ApiError error) {
        if (fragment.swipeLayout != null) {
            // The spinner is hidden one second later, on success or failure.
            fragment.swipeLayout.postDelayed(() -> stopRefreshing(fragment), 1000L);
        }
        // A failed or empty refresh keeps the rows already shown and changes no state.
        if (error == null && rspRank != null && rspRank.list != null && rspRank.list.size() > 0) {
            fragment.updateRankList(rspRank);
        }
        if (fragment.adapter != null) {
            fragment.adapter.setEnableLoadMore(true);
        }
    }

    static void stopRefreshing(TodayRankFragment fragment) {
        fragment.swipeLayout.setRefreshing(false);
    }

    @Override
    public void onLoadMoreRequested() {
        if (swipeLayout != null) {
            // 20 items per page
            if (page * 20 > maxNum) {
                // With page 3 and maxNum 50, 3*20 = 60 > 50, so paging ends without a request.
                // With maxNum 60 the test fails and page 4 is fetched.
                adapter.loadMoreEnd();
                return;
            }
            // Pull-to-refresh is off while the next page loads, and onMoreRankLoaded turns it back
            // on in every case.
            swipeLayout.setEnabled(false);
            // page advances only in the callback and only when rows arrive, so a failed request
            // retries the same page.
            ServerApi.getRank(1, page + 1, (rsp, err) -> onMoreRankLoaded(this, rsp, err));
        }
    }

    static void onMoreRankLoaded(TodayRankFragment fragment, RspRank rspRank, ApiError error) {
        if (error == null && rspRank != null) {
            if (fragment.adapter != null && rspRank.list != null && rspRank.list.size() > 0) {
                fragment.page++;
                fragment.adapter.addData(rspRank.list);
            }
            // A page shorter than 20 rows marks the end. A null list takes the else branch, so
            // loading can be requested again.
            if (rspRank.list != null && rspRank.list.size() < 20) {
                fragment.adapter.loadMoreEnd();
            } else {
                fragment.adapter.loadMoreComplete();
            }
        } else {
            // Reached on an error or on a null response.
            fragment.adapter.loadMoreFail();
        }
        if (fragment.swipeLayout != null) {
            fragment.swipeLayout.setEnabled(true);
        }
    }
}
