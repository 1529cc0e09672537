/*
 * Shows ranking type 3 with its own back row and title, in a swipe-to-refresh list with paged
 * load-more. loadRank runs from onCreate and on retry, and sets the LoadingViewHolder state from
 * the reply. Pull-to-refresh and load-more update the adapter directly. currentPage and maxPage
 * are shared by these paths: applyRank resets them, and load-more advances currentPage only when a
 * non-empty page arrives.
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
import com.melnelio.dwjx.base.util.XLTToast;
import com.melnelio.dwjx.base.widget.LoadingViewHolder;
import com.melnelio.dwjx.server.ServerApi;
import com.melnelio.dwjx.server.bean.user.rsp.RspRank;
import com.melnelio.dwjx.ui.user.adapter.RankWithIconAdapter;

public class CommentRankActivity extends BaseCompatActivity
        implements SwipeRefreshLayout.OnRefreshListener,View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.ll_back)
    LinearLayout mBack;
    @BindView(R.id.tv_title)
    TextView mTitle;

    LoadingViewHolder loadingHolder;
    SwipeRefreshLayout swipeRefresh;
    RecyclerView recyclerView;

    RankWithIconAdapter adapter;

    int currentPage;
    /**
     * Despite its name, maxPage is compared with currentPage * 20, so it works as a total row
     * count taken from rspRank.maxnum.
     */
    int maxPage;

    public static void start(Context context) {
        Intent intent = new Intent(context, CommentRankActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_rank);

        swipeRefresh = findViewById(R.id.swipeLayout);
        recyclerView = findViewById(R.id.rv_list);

        swipeRefresh.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RankWithIconAdapter(3,false);
        adapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.setAdapter(adapter);

        mBack.setOnClickListener(this);
        mTitle.setText(R.string.main_user_commitrank);

        View loadingView = findViewById(R.id.loading_container);
        loadingHolder = new LoadingViewHolder(swipeRefresh, loadingView, this, this);
        // First load runs straight from onCreate, after loadingHolder exists, since
        // loadRank uses it at once.
        loadRank();
    }

    /**
     * The toast uses the activity itself and appears only when the error message is non-empty.
     */
    private void loadRank() {
        loadingHolder.showView(LoadingViewHolder.STATE_LOADING);

        ServerApi.getRank(3,1, (rspRank, error) -> {
            // 3: data shown, 2: request failed, 1: no data
            int status;
            if (error == null && rspRank != null && rspRank.list != null && rspRank.list.size() > 0) {
                applyRank(rspRank);
                status = 3;
            } else if (error != null) {
                status = 2;
                if (!TextUtils.isEmpty(error.getMessage()) && loadingHolder != null) {
                    XLTToast.makeText(this, error.getMessage()).show();
                }
            } else {
                status = 1;
            }
            if (loadingHolder != null) {
                loadingHolder.showView(status);
            }
        });

    }

    /**
     * The current_member_order row goes first only when its rank is above 0, so a zero or negative
     * rank leaves just the list. That extra row is not counted in the paging arithmetic, which
     * uses currentPage alone.
     */
    private void applyRank(RspRank rspRank) {
        if (adapter != null) {
            currentPage = 1;
            maxPage = rspRank.maxnum;
            adapter.getData().clear();
            if (rspRank.current_member_order != null
                    && rspRank.current_member_order.rank > 0) {
                adapter.addData(rspRank.current_member_order);
            }
            adapter.addData(rspRank.list);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The back row finishes the activity. The reload ids belong to the loading view and
            // repeat the first load.
            case R.id.ll_back:
                finish();
                break;
            case R.id.empty_action:
            case R.id.btn_reload:
                loadRank();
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
            // Unlike loadRank, this leaves the loading view alone. Only a successful, non-empty
            // reply replaces the rows, and the spinner stops one second after any reply.
            ServerApi.getRank(3,1, (rspRank, error) -> {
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

            // Example with maxPage 30: at currentPage 1, 20 is not above 30, so page 2 is fetched.
            // After that, 40 > 30 ends load-more without a request.
            if (currentPage * 20 > maxPage) {
                adapter.loadMoreEnd();
            } else {
                // Swipe refresh is off while the next page loads and comes back on after any
                // reply.
                swipeRefresh.setEnabled(false);
                ServerApi.getRank(3, currentPage + 1, (rspRank, error) -> {
                    if (error == null && rspRank != null) {
                        if (adapter != null && rspRank.list != null && rspRank.list.size() > 0) {
                            currentPage++;
                            adapter.addData(rspRank.list);
                        }
                        // A page with fewer than 20 rows marks the end of the list. A failed
                        // request calls loadMoreFail instead.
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
