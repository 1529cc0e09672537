/*
 * Shows one ranking list, type 2 in every getRank call here, in a swipe-to-refresh RecyclerView
 * with paged load-more. loadFirstPage fetches page 1, and onRankLoaded turns the reply into a
 * LoadingViewHolder state. Pull-to-refresh and load-more each send their own request and update
 * the adapter directly. page and maxNum are shared by all three paths: applyRank resets them, and
 * load-more advances page only when a non-empty page arrives.
 */
package com.melnelio.dwjx.ui.user;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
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

public class AllRankFragment extends BaseCompatFragment
        implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * page is the last page appended and maxNum is the total from the reply. onLoadMoreRequested
     * compares maxNum against page * 20.
     */
    int page;
    int maxNum;

    LoadingViewHolder loadingHolder;
    SwipeRefreshLayout swipeRefresh;
    RecyclerView recyclerView;

    RankWithIconAdapter adapter;

    public static AllRankFragment newInstance() {
        AllRankFragment listFragment = new AllRankFragment();
        return listFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof View.OnClickListener) {

        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);
        View root = inflater.inflate(R.layout.fragment_today_rank, container, false);
        swipeRefresh = root.findViewById(R.id.swipeLayout);
        recyclerView = root.findViewById(R.id.rv_list);

        swipeRefresh.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new RankWithIconAdapter(2,false);
        adapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.setAdapter(adapter);

        View loadingView = root.findViewById(R.id.loading_container);
        // The fragment is passed as both listeners. onClick handles empty_action and btn_reload,
        // and both restart the first-page load.
        loadingHolder = new LoadingViewHolder(swipeRefresh, loadingView, this, this);
        return root;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The first request waits until onCreateView has built loadingHolder, because
        // loadFirstPage uses it immediately.
        loadFirstPage();
    }

    private void loadFirstPage() {
        loadingHolder.showView(LoadingViewHolder.STATE_LOADING);
        ServerApi.getRank(2, 1, AllRankResponseCallback.create(this));
    }

    /**
     * Being static, this method reaches the fragment only through its argument. Success needs no
     * error and a non-empty list. An error gives the failed state, plus a toast if there is a
     * message and the fragment still has an activity. A null or empty reply without an error gives
     * the no-data state.
     */
    static void onRankLoaded(AllRankFragment fragment, RspRank rspRank, ApiError error) {
            // 3: data shown, 2: request failed, 1: no data
            int status;
            if (error == null && rspRank != null && rspRank.list != null && rspRank.list.size() > 0) {
                fragment.applyRank(rspRank);
                status = 3;
            } else if (error != null) {
                status = 2;
                FragmentActivity activity = fragment.getActivity();
                if (!TextUtils.isEmpty(error.getMessage()) && activity != null) {
                    XLTToast.makeText(activity, error.getMessage()).show();
                }
            } else {
                status = 1;
            }
            if (fragment.loadingHolder != null) {
                fragment.loadingHolder.showView(status);
            }
    }

    /**
     * Replaces all rows with page 1 and resets page, so load-more continues from page 2.
     */
    private void applyRank(RspRank rspRank) {
        if (adapter != null) {
            page = 1;
            maxNum = rspRank.maxnum;
            adapter.getData().clear();
            adapter.addData(rspRank.list);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.empty_action:
            case R.id.btn_reload:
                loadFirstPage();
                break;
            default:
                break;
        }
    }

    //=========================================================
    //=================  上下刷新  ================
    //=========================================================
    @Override
    public void onRefresh() {
        if (adapter != null) {
            adapter.setEnableLoadMore(false);
            // Only a successful, non-empty reply replaces the rows; otherwise the old rows stay.
            // The spinner stops one second after any reply, and load-more is switched back on
            // whatever the outcome.
            ServerApi.getRank(2, 1, (rspRank, error) -> {
                if (swipeRefresh != null) {
                    swipeRefresh.postDelayed(() -> swipeRefresh.setRefreshing(false), 1000L);
                }
                if (error == null && rspRank != null && rspRank.list != null && rspRank.list.size() > 0) {
                    applyRank(rspRank);
                }
                if (adapter != null) {
                    adapter.setEnableLoadMore(true);
                }
            });
        }
    }

    @Override
    public void onLoadMoreRequested() {
        if (swipeRefresh != null) {
            // Example with maxNum 45: at page 1 (20) and page 2 (40) the next page is fetched, and
            // at page 3, 60 > 45 ends load-more without a request. With maxNum 20, 20 > 20 is
            // false, so page 2 is still fetched; an empty reply then ends load-more through the
            // size check below.
            if (page * 20 > maxNum) {
                adapter.loadMoreEnd();
            } else {
                // Pull-to-refresh stays disabled while a page is being appended and is enabled
                // again after any reply.
                swipeRefresh.setEnabled(false);
                ServerApi.getRank(2, page + 1, (rspRank, error) -> {
                    if (error == null && rspRank != null) {
                        if (adapter != null && rspRank.list != null && rspRank.list.size() > 0) {
                            page++;
                            adapter.addData(rspRank.list);
                        }
                        // A page with fewer than 20 rows, including an empty one, is treated as
                        // the last page.
                        if (rspRank.list != null && rspRank.list.size() < 20) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.loadMoreComplete();
                        }
                    } else {
                        adapter.loadMoreFail();
                    }
                    if (swipeRefresh != null) {
                        swipeRefresh.setEnabled(true);
                    }
                });
            }
        }
    }


}
