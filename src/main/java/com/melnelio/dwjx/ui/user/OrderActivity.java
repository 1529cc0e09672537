/*
 * Shows the signed-in user's orders: a header with avatar, name and total order count sits above a
 * paged list loaded from AppApi.getOrderList. The initial load, which runs behind a
 * LoadingViewHolder, and swipe refresh both fetch page 1 and pass it to setOrderData, while
 * load-more appends the next page of 20. The callbacks share page and maxNum, which hold the last
 * page appended and the server's total. Every order gets a running orderId starting at 1, so
 * numbering continues across pages.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melnelio.dwjx.BaseCompatActivity;
import com.melnelio.dwjx.R;
import com.melnelio.dwjx.base.glide.GlideImageLoader;
import com.melnelio.dwjx.base.server.LoginManager;
import com.melnelio.dwjx.base.util.XLTToast;
import com.melnelio.dwjx.base.widget.CircleImageView;
import com.melnelio.dwjx.base.widget.LoadingViewHolder;
import com.melnelio.dwjx.server.AppApi;
import com.melnelio.dwjx.server.bean.mine.rsp.RspOrderInfo;
import com.melnelio.dwjx.ui.user.adapter.OrderAdapter;

public class OrderActivity extends BaseCompatActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    public static void start(Context context) {
        Intent intent = new Intent(context, OrderActivity.class);
        context.startActivity(intent);
    }


    @BindView(R.id.tv_title)
    TextView mTitle;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list);
        mTitle.setText("订单");
        swipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipeLayout);
        recyclerView = (RecyclerView) findViewById(R.id.rv_list);
        // The header is inflated detached, and its child views are looked up before addHeaderView
        // attaches it to the adapter.
        View headerView = getLayoutInflater().inflate(R.layout.item_user_order_head, null, false);
        userLogo = (CircleImageView) headerView.findViewById(R.id.user_logo);
        userName = (TextView) headerView.findViewById(R.id.tv_user_name);
        userOrderNum = (TextView) headerView.findViewById(R.id.tv_user_order_num);
        swipeLayout.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new OrderAdapter(this);
        adapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.setAdapter(adapter);
        adapter.addHeaderView(headerView);
        View loadingView = findViewById(R.id.loading_container);
        // The holder must exist before loadOrders runs, because loadOrders calls showView on it
        // without a null check; this activity is passed in as its listeners, and onClick handles
        // the empty and reload ids.
        loadingViewHolder = new LoadingViewHolder(swipeLayout, loadingView, this, this);
        loadOrders();
        GlideImageLoader.loadUserPhoto(this, LoginManager.getUserInfo2().avartar, userLogo);
        userName.setText(LoginManager.getUserInfo2().getUserNameOrRealName());
    }

    private void loadOrders(){
        // 4: loading; afterwards 3: data shown, 2: request failed, 1: nothing returned
        loadingViewHolder.showView(LoadingViewHolder.STATE_LOADING);
        AppApi.getOrderList(1, (info, error) -> {
            int state;
            // Only a non-empty list counts as data. An error takes precedence over an empty
            // result, and a response with no error but a null or empty list falls to the
            // nothing-returned state.
            if (error == null && info != null && info.order_list != null && info.order_list.size() > 0) {
                setOrderData(info);
                state = 3;
            } else if (error != null) {
                state = 2;
                if (!TextUtils.isEmpty(error.getMessage()) && loadingViewHolder != null) {
                    XLTToast.makeText(this, error.getMessage()).show();
                }
            } else {
                state = 1;
            }
            if (loadingViewHolder != null) {
                loadingViewHolder.showView(state);
            }
        });
    }

    OrderAdapter adapter;
    int page;
    int maxNum;
    LoadingViewHolder loadingViewHolder;
    /**
     * Replaces the list with a fresh first page: it resets page to 1, takes maxnum as the total
     * for load-more, clears the old rows and numbers the new ones from 1, so a 20-item page gets
     * ids 1 to 20. It does nothing if the adapter is null.
     */
    private void setOrderData(RspOrderInfo  rspOrderInfo){
        if (adapter != null){
            userOrderNum.setText(String.valueOf(rspOrderInfo.maxnum));
            page = 1;
            maxNum = rspOrderInfo.maxnum;
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
            for(int i =0;i<rspOrderInfo.order_list.size();i++){
                rspOrderInfo.order_list.get(i).orderId = i +1;
            }
            adapter.addData(rspOrderInfo.order_list);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.empty_action:
            case R.id.btn_reload:
                loadOrders();
                break;
        }
    }

    CircleImageView userLogo;
    TextView userName;
    TextView userOrderNum;
    SwipeRefreshLayout swipeLayout;
    RecyclerView recyclerView;

    @Override
    public void onRefresh() {
        if (adapter != null) {
            adapter.setEnableLoadMore(false);
            // Load-more is switched off while this page-1 request is in flight and switched back
            // on in the callback, so the two never overlap. On an error or an empty result the
            // current rows stay, and the spinner stops one second after any response.
            AppApi.getOrderList(1, (info, error) -> {
                if (swipeLayout != null) {
                    swipeLayout.postDelayed(() -> swipeLayout.setRefreshing(false), 1000L);
                }
                if (error == null && info != null && info.order_list != null && info.order_list.size() > 0) {
                    setOrderData(info);
                }
                if (adapter != null) {
                    adapter.setEnableLoadMore(true);
                }
            });
        }
    }

    @Override
    public void onLoadMoreRequested() {
        if (swipeLayout != null) {
            // Pages hold 20 items, so the list ends once page*20 exceeds maxNum. With maxNum 45,
            // page 2 (40) still requests page 3, while page 3 (60) ends the list.
            if (page * 20 > maxNum) {
                adapter.loadMoreEnd();
            } else {
                // Swipe refresh stays disabled until the callback re-enables it on every path, so
                // a refresh cannot reset page in the middle of a request.
                swipeLayout.setEnabled(false);
                AppApi.getOrderList(page + 1, (info, error) -> {
                    if (error == null && info != null) {
                        if (adapter != null && info.order_list != null && info.order_list.size() > 0) {
                            // page advances only after a non-empty response, so a failed or empty
                            // request leaves the same page to be asked for next time.
                            page++;
                            // continue numbering after the orders already shown
                            int orderId = adapter.getData().size() + 1;
                            // With 20 rows already shown, the new page is numbered 21, 22 and so
                            // on.
                            int i = 0;
                            while (i < info.order_list.size()) {
                                info.order_list.get(i).orderId = orderId;
                                i++;
                                orderId++;
                            }
                            adapter.addData(info.order_list);
                        }
                        // A short page (fewer than 20 items, an empty one included) ends
                        // load-more; a full page leaves it open.
                        if (info.order_list != null && info.order_list.size() < 20) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.loadMoreComplete();
                        }
                    } else {
                        adapter.loadMoreFail();
                    }
                    if (swipeLayout != null) {
                        swipeLayout.setEnabled(true);
                    }
                });
            }
        }
    }

    @OnClick(R.id.ll_back)
    public void clickBack() {
        finish();
    }
}
