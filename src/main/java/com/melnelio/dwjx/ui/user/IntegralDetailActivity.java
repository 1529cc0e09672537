/*
 * Shows a paged list of integral entries fetched with ServerApi.getIntegral. The first load sits
 * behind a loading view, pull-to-refresh reloads page 1, and reaching the list end loads more.
 * Every page-1 result goes through showIntegral, which replaces the rows and resets pageNo and
 * totalNum. Later pages are appended. pageNo and totalNum decide when load-more stops. Refresh and
 * load-more each disable the other until their request returns.
 */
package com.melnelio.dwjx.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melnelio.dwjx.BaseCompatActivity;
import com.melnelio.dwjx.R;
import com.melnelio.dwjx.base.server.ApiError;
import com.melnelio.dwjx.base.util.XLTToast;
import com.melnelio.dwjx.base.widget.LoadingViewHolder;
import com.melnelio.dwjx.server.ServerApi;
import com.melnelio.dwjx.server.bean.user.rsp.RspIntegral;
import com.melnelio.dwjx.ui.user.adapter.IntegralDetailAdapter;

public class IntegralDetailActivity extends BaseCompatActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener,
        BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.ll_back)
    LinearLayout mBack;

    @BindView(R.id.tv_title)
    TextView mTitle;

    /**
     * Found by id in onCreate, unlike mBack and mTitle, which come from the generated binding.
     */
    SwipeRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    LoadingViewHolder loadingViewHolder;

    /**
     * Last page appended to the adapter; showIntegral resets it to 1 and each non-empty later page
     * adds one.
     */
    int pageNo;

    /**
     * Item total reported by the server as maxnum, compared against pageNo times the page size.
     */
    int totalNum;

    IntegralDetailAdapter adapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, IntegralDetailActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_rank);

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeLayout);
        recyclerView = (RecyclerView) findViewById(R.id.rv_list);
        refreshLayout.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new IntegralDetailAdapter();
        adapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.setAdapter(adapter);

        mBack.setOnClickListener(this);
        mTitle.setText(R.string.integral_detail);

        View root = findViewById(R.id.loading_container);
        // The activity is passed as both listeners, so empty_action and btn_reload clicks reach
        // onClick, which reloads.
        loadingViewHolder = new LoadingViewHolder(refreshLayout, root, this, this);
        loadIntegral();
    }

    private void loadIntegral() {
        loadingViewHolder.showView(LoadingViewHolder.STATE_LOADING);
        ServerApi.getIntegral(1, (rsp, err) -> onIntegralLoaded(rsp, err));
    }

    private void onIntegralLoaded(RspIntegral rsp, ApiError err) {
        // Value given to showView: 3 once rows are shown, 2 on an error, 1 when the call succeeded
        // but returned no items.
        int state;
        if (err == null && rsp != null && rsp.list != null && rsp.list.size() > 0) {
            showIntegral(rsp);
            state = 3;
        } else if (err != null) {
            state = 2;
            if (!TextUtils.isEmpty(err.getMessage()) && loadingViewHolder != null) {
                XLTToast.makeText(this, err.getMessage()).show();
            }
        } else {
            state = 1;
        }
        if (loadingViewHolder != null) {
            loadingViewHolder.showView(state);
        }
    }

    /**
     * Resets paging to page 1 and swaps the rows, so the first load and a refresh both restart
     * from the start.
     */
    private void showIntegral(RspIntegral rsp) {
        if (adapter != null) {
            pageNo = 1;
            totalNum = rsp.maxnum;
            adapter.getData().clear();
            adapter.addData(rsp.list);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.empty_action:
            case R.id.btn_reload:
                loadIntegral();
                break;
        }
    }

    @Override
    public void onRefresh() {
        if (adapter != null) {
            // Load-more stays off while the refresh request runs; the callback turns it back on
            // whatever the outcome.
            adapter.setEnableLoadMore(false);
            ServerApi.getIntegral(1, (rsp, err) -> onIntegralRefreshed(rsp, err));
        }
    }

    private void onIntegralRefreshed(RspIntegral rsp, ApiError err) {
        if (refreshLayout != null) {
            // The spinner stops one second later rather than at once; a failed or empty refresh
            // leaves the current rows untouched.
            refreshLayout.postDelayed(() -> refreshLayout.setRefreshing(false), 1000L);
        }
        if (err == null && rsp != null && rsp.list != null && rsp.list.size() > 0) {
            showIntegral(rsp);
        }
        if (adapter != null) {
            adapter.setEnableLoadMore(true);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        if (refreshLayout != null) {
            // Assumes 20 items per page: with totalNum 45, pageNo 2 gives 40, not above 45, so
            // page 3 is requested; at pageNo 3, 60 > 45 ends loading.
            if (pageNo * 20 > totalNum) {
                adapter.loadMoreEnd();
            } else {
                // Refresh is disabled until the page callback re-enables it, so a refresh cannot
                // reset pageNo while a later page is in flight.
                refreshLayout.setEnabled(false);
                ServerApi.getIntegral(pageNo + 1, (rsp, err) -> onMoreIntegralLoaded(rsp, err));
            }
        }
    }

    private void onMoreIntegralLoaded(RspIntegral rsp, ApiError err) {
        // pageNo advances only when items arrived; an empty page keeps it and, being under 20,
        // ends loading.
        if (err == null && rsp != null) {
            if (adapter != null && rsp.list != null && rsp.list.size() > 0) {
                pageNo++;
                adapter.addData(rsp.list);
            }
            // a page holds 20 items; a shorter page is the last one
            if (rsp.list != null && rsp.list.size() < 20) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
        } else {
            // A failed page leaves pageNo alone, so a retry asks for the same page again.
            adapter.loadMoreFail();
        }
        if (refreshLayout != null) {
            refreshLayout.setEnabled(true);
        }
    }
}
