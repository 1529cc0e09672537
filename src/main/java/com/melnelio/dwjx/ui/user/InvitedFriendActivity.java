/*
 * Lists invited friends page by page from AppApi.getInvitedFriends. There is a first load behind a
 * loading view, pull-to-refresh and load-more at the list end, and each row is numbered. Page-1
 * results are numbered from 1 and replace the rows. Appended pages continue from the adapter's
 * current size, so the numbers follow display order. showFriends also writes the server's total
 * into mTitle. Refresh and load-more disable each other while a request is pending.
 */
package com.melnelio.dwjx.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melnelio.dwjx.BaseCompatActivity;
import com.melnelio.dwjx.R;
import com.melnelio.dwjx.base.server.ApiError;
import com.melnelio.dwjx.base.util.XLTToast;
import com.melnelio.dwjx.base.widget.LoadingViewHolder;
import com.melnelio.dwjx.server.AppApi;
import com.melnelio.dwjx.server.bean.user.rsp.RspInvitedFriend;
import com.melnelio.dwjx.ui.user.adapter.InvitedFriendAdapter;

public class InvitedFriendActivity extends BaseCompatActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener,
        BaseQuickAdapter.RequestLoadMoreListener {

    SwipeRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    LoadingViewHolder loadingViewHolder;

    int pageNo;
    TextView mTitle;
    int totalNum;

    InvitedFriendAdapter adapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, InvitedFriendActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invited_friend);

        // Inflated without a parent and added to the adapter as a footer, so it sits below all
        // rows.
        View footer = LayoutInflater.from(this).inflate(R.layout.item_invite_friend_footer, null);

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeLayout);
        refreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        // The refresh spinner ends 24dp below the top, converted to pixels for the screen's
        // density.
        refreshLayout.setProgressViewOffset(false, 0, (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources()
                        .getDisplayMetrics()));
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color
                .holo_red_light, android.R.color.holo_orange_light, android.R.color
                .holo_green_light);
        recyclerView = (RecyclerView) findViewById(R.id.rv_list);
        refreshLayout.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new InvitedFriendAdapter(this);
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.addFooterView(footer);

        recyclerView.setAdapter(adapter);

        View root = findViewById(R.id.loading_container);
        // Clicks on empty_action and btn_reload come back to onClick, which starts the first load
        // again.
        loadingViewHolder = new LoadingViewHolder(refreshLayout, root, this, this);
        loadFriends();
    }

    private void loadFriends() {
        loadingViewHolder.showView(LoadingViewHolder.STATE_LOADING);
        AppApi.getInvitedFriends(1, (rsp, err) -> onFriendsLoaded(rsp, err));
    }

    private void onFriendsLoaded(RspInvitedFriend rsp, ApiError err) {
        // Value given to showView: 3 with rows shown, 2 on an error (plus a toast when it has a
        // message), 1 for a successful empty result.
        int state;
        if (err == null && rsp != null && rsp.list != null && rsp.list.size() > 0) {
            showFriends(rsp);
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

    private void showFriends(RspInvitedFriend rsp) {
        if (adapter != null) {
            pageNo = 1;
            totalNum = rsp.maxnum;
            adapter.getData().clear();
            // Notifies right after clearing so the list drops the old rows before the new page is
            // added.
            adapter.notifyDataSetChanged();
            // Writes 1 to n into the response items in page order; later pages build on this
            // numbering.
            for (int i = 0; i < rsp.list.size(); i++) {
                rsp.list.get(i).number = i+1;
            }
            adapter.addData(rsp.list);
            // Shows the server's maxnum total, not the number of rows loaded so far.
            mTitle.setText("共邀请到 "+rsp.maxnum+" 位好友");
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
                loadFriends();
                break;
        }
    }

    @Override
    public void onRefresh() {
        if (adapter != null) {
            adapter.setEnableLoadMore(false);
            AppApi.getInvitedFriends(1, (rsp, err) -> onFriendsRefreshed(rsp, err));
        }
    }

    private void onFriendsRefreshed(RspInvitedFriend rsp, ApiError err) {
        if (refreshLayout != null) {
            // Runs the task from InvitedFriendTask.create one second later; a failed or empty
            // refresh keeps the current rows.
            refreshLayout.postDelayed(InvitedFriendTask.create(this), 1000L);
        }
        if (err == null && rsp != null && rsp.list != null && rsp.list.size() > 0) {
            showFriends(rsp);
        }
        if (adapter != null) {
            adapter.setEnableLoadMore(true);
        }
    }

    /**
     * Package-visible, so code elsewhere in this package can stop the refresh spinner.
     */
    void stopRefreshing() {
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onLoadMoreRequested() {
        if (refreshLayout != null) {
            // Same 20-per-page check as the integral list: with totalNum 25, pageNo 1 gives 20,
            // which is not above 25, so page 2 is requested.
            if (pageNo * 20 > totalNum) {
                adapter.loadMoreEnd(true);
            } else {
                refreshLayout.setEnabled(false);
                AppApi.getInvitedFriends(pageNo + 1, (rsp, err) -> onMoreFriendsLoaded(rsp, err));
            }
        }
    }

    private void onMoreFriendsLoaded(RspInvitedFriend rsp, ApiError err) {
        if (err == null && rsp != null) {
            if (adapter != null && rsp.list != null && rsp.list.size() > 0) {
                pageNo++;
                // continue numbering after the items already shown
                int number = adapter.getData().size() + 1;
                // With 20 rows already shown, a page of 5 items gets numbers 21 to 25.
                for (int i = 0; i < rsp.list.size(); i++, number++) {
                    rsp.list.get(i).number = number;
                }
                adapter.addData(rsp.list);
            }
            // a page holds 20 items; a shorter page is the last one
            if (rsp.list != null && rsp.list.size() < 20) {
                adapter.loadMoreEnd(true);
            } else {
                adapter.loadMoreComplete();
            }
        } else {
            // A failed page leaves pageNo and the numbering unchanged, so a retry repeats the same
            // page.
            adapter.loadMoreFail();
        }
        if (refreshLayout != null) {
            refreshLayout.setEnabled(true);
        }
    }

    @Override
    protected int getTitleRes() {
        return R.string.invite_friend;
    }

    public void clickBack() {
        finish();
    }
}
