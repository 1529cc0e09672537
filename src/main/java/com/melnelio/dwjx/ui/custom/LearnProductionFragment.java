/*
 * Shows a two-column grid of production items for one category and opens a web page for the tapped
 * item. onCreateView builds the grid, adapter and LoadingViewHolder. onActivityCreated then runs
 * the first load, so the holder exists before loadData uses it. A full load sets the holder's
 * state from the outcome. A swipe refresh only replaces the items and posts a delayed task on the
 * refresh layout. Requests go through ServerApi.getProduction with helper objects created from
 * this fragment, and every successful list passes through showProductions, which replaces the
 * adapter contents.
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

import com.melnelio.dwjx.BaseCompatFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melnelio.dwjx.R;
import com.melnelio.dwjx.base.server.ApiError;
import com.melnelio.dwjx.server.bean.custom.rsp.RspProduction;
import com.melnelio.dwjx.base.ApiConfig;
import com.melnelio.dwjx.base.util.XLTToast;
import com.melnelio.dwjx.base.widget.LoadingViewHolder;
import com.melnelio.dwjx.server.ServerApi;
import com.melnelio.dwjx.server.bean.custom.ProductionBean;
import com.melnelio.dwjx.ui.WebViewActivity;
import com.melnelio.dwjx.ui.custom.adapter.ProductionAdapter;

import java.util.ArrayList;

/**
 * A simple {@link Fragment} subclass.
 *
 */
public class LearnProductionFragment extends BaseCompatFragment implements SwipeRefreshLayout.OnRefreshListener,View.OnClickListener {

    SwipeRefreshLayout refreshLayout;
    RecyclerView recyclerView;

    /**
     * Selects the list to request. newInstance sets it, and onCreate re-reads it from the
     * arguments, keeping the current value if the key is absent.
     */
    int category;

    ProductionAdapter adapter;

    /**
     * Holds the list shown most recently; each successful load replaces it rather than adding to
     * it.
     */
    ArrayList<ProductionBean> productions;

    LoadingViewHolder loadingHolder;

    public LearnProductionFragment() {
    }

    /**
     * Category is also kept in the arguments so it survives recreation, and selects what
     * getProduction fetches.
     */
    public static Fragment newInstance(int category) {
        LearnProductionFragment fragment = new LearnProductionFragment();
        fragment.category = category;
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
        // The adapter gets the full screen width in pixels, e.g. 1080 on a 1080-pixel-wide screen,
        // while the grid itself has two columns.
        DisplayMetrics dm = getResources().getDisplayMetrics();
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(),2));
        adapter=new ProductionAdapter(getContext(),dm.widthPixels);
        adapter.bindToRecyclerView(recyclerView);
        adapter.setOnItemClickListener(LearnProductionItemClickListener.create(this));


        View loadingContainer =v.findViewById(R.id.loading_container);
        // loadData and handleResponse switch what this holder shows through showView.
        loadingHolder=new LoadingViewHolder(refreshLayout,loadingContainer,this,this);
        refreshLayout.setOnRefreshListener(this);
        return v;
    }

    /**
     * Has the shape of BaseQuickAdapter's item-click callback. The item's id is appended to the
     * web base URL, e.g. id 42 opens WEB_BASE_URL + contactUs/lookworks.html?id=42.
     */
    void onItemClick(BaseQuickAdapter baseAdapter, View itemView, int position) {
            ProductionBean item = (ProductionBean) adapter.getItem(position);
            WebViewActivity.startWithUrlAndRefresh(getContext(), ApiConfig.WEB_BASE_URL + "contactUs/lookworks.html?id=" + item.id,
                    false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so loadingHolder is already set when loadData shows the loading
        // state.
        loadData();
    }


    private void loadData() {
        loadingHolder.showView(LoadingViewHolder.STATE_LOADING);
        ServerApi.getProduction(category, LearnProductionResponseHandler.create(this));
    }

    /**
     * State stays 3 only when the list has items. Any error gives 2, with a toast when the message
     * is non-empty and an activity is attached. No error with a null response, null list or empty
     * list gives 1, e.g. a zero-item list gives 1 and leaves the grid as it was. Nothing happens
     * before loadingHolder exists.
     */
    void handleResponse(RspProduction response, ApiError error) {
            if (loadingHolder != null) {
                int state = 3;
                if (error == null && response != null && response.list != null && response.list.size() > 0) {
                    showProductions(response.list);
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

    private void showProductions(ArrayList<ProductionBean> response) {
        if (adapter!=null) {
            // Clearing first makes every load a full replacement; a null list leaves no items.
            adapter.getData().clear();
            productions = response;
            if (productions!=null) {
                adapter.addData(productions);
            }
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
     * Ends the swipe spinner and turns load-more back on after onRefresh turned it off.
     */
    void stopRefreshing() {
                        refreshLayout.setRefreshing(false);
                        adapter.setEnableLoadMore(true);
    }

    @Override
    public void onRefresh() {
        // Load-more is off while refreshing, and the full loading state is not shown, so the
        // current grid stays visible.
        if (adapter!=null) {
            adapter.setEnableLoadMore(false);
            ServerApi.getProduction(category, LearnProductionSecondResponseHandler.create(this));
        }
    }

    /**
     * The 1000 ms task is posted whatever the outcome. A non-null list then replaces the items,
     * and an empty one clears the grid. Errors leave the old items and the holder state unchanged.
     */
    void handleResponseInternal(RspProduction response, ApiError error) {
                if (refreshLayout != null) {
                    refreshLayout.postDelayed(LearnProductionRunnable.create(this), 1000L);
                    if (error == null && response != null && response.list != null) {
                        showProductions(response.list);
                    }
                }
    }




}
