/*
 * Shows the user's study results as a vertical list and opens a category list for a tapped entry.
 * Data comes from ServerApi.getStudyResults along two paths. A full load shows the loading state
 * and then sets the holder state from the outcome. A swipe refresh replaces the list, toasts
 * errors and posts a delayed task on the refresh layout. The first load happens in onCreateView
 * when the fragment was created with loadNow true, or on the first unhide, which sets the
 * inherited initialized flag. The fragment is on the default EventBus from onCreate to onDestroy,
 * and RecordStats or logged-in events reload once initialized is true.
 */
package com.melnelio.dwjx.ui.custom;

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
import android.view.View;
import android.view.ViewGroup;

import com.melnelio.dwjx.BaseCompatFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melnelio.dwjx.R;
import com.melnelio.dwjx.base.server.ApiError;
import com.melnelio.dwjx.base.util.XLTToast;
import com.melnelio.dwjx.base.widget.LoadingViewHolder;
import com.melnelio.dwjx.holder.LoginEvent;
import com.melnelio.dwjx.holder.RecordStats;
import com.melnelio.dwjx.server.ServerApi;
import com.melnelio.dwjx.server.bean.custom.LearnResultBean;
import com.melnelio.dwjx.server.bean.custom.rsp.RspLearnResult;
import com.melnelio.dwjx.ui.custom.adapter.LearnResultAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A simple {@link Fragment} subclass.
 *
 */
public class LearnResultFragment extends BaseCompatFragment implements SwipeRefreshLayout.OnRefreshListener,
        View.OnClickListener {

    private static final String ARG_LOAD_DATA_NOW = "load_data_now";

    SwipeRefreshLayout refreshLayout;
    RecyclerView recyclerView;

    LearnResultAdapter adapter;

    /**
     * Last response passed to showResult.
     */
    RspLearnResult result;

    LoadingViewHolder loadingHolder;

    /**
     * Read from the arguments in onCreate. It stays false for fragments from newInstance, which
     * sets no arguments.
     */
    private boolean loadDataNow;

    public static BaseCompatFragment newInstance() {
        LearnResultFragment fragment = new LearnResultFragment();
        return fragment;
    }

    public static BaseCompatFragment createWithArgs(boolean loadNow) {
        LearnResultFragment fragment = new LearnResultFragment();
        Bundle args=new Bundle();
        args.putBoolean(ARG_LOAD_DATA_NOW,loadNow);
        fragment.setArguments(args);
        return fragment;
    }

    public LearnResultFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The subscription lasts from onCreate to onDestroy, which includes times when no view
        // exists. The event handlers check adapter or loadingHolder, and both are null until
        // onCreateView runs.
        EventBus.getDefault().register(this);
        if (getArguments()!=null) {
            loadDataNow=getArguments().getBoolean(ARG_LOAD_DATA_NOW,false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View v=inflater.inflate(R.layout.fragment_learn_result, container, false);
        refreshLayout=(SwipeRefreshLayout) v.findViewById(R.id.swipeLayout);
        refreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        // Moves the spinner's resting position down by 24 dp converted to pixels, e.g. 72 px at a
        // density factor of 3.
        refreshLayout.setProgressViewOffset(false,0, (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24,
                        getResources().getDisplayMetrics()));
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        recyclerView=(RecyclerView) v.findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter=new LearnResultAdapter();
        adapter.bindToRecyclerView(recyclerView);

        recyclerView.setBackgroundResource(R.mipmap.my_study_bg);


        View loadingContainer =v.findViewById(R.id.loading_container);
        loadingHolder=new LoadingViewHolder(refreshLayout,loadingContainer,this,this);
        adapter.setOnItemClickListener(LearnResultItemClickListener.create(this));
        refreshLayout.setOnRefreshListener(this);

        // Only fragments built by createWithArgs(true) load here; others wait for onHiddenChanged
        // or an event.
        if (loadDataNow) {
            loadData();
        }

        return v;
    }

    /**
     * Opens LearnListActivity with the entry's title, type and catid; a null item from the adapter
     * is ignored.
     */
    void onResultItemClick(BaseQuickAdapter baseAdapter, View itemView, int position) {
            LearnResultBean item = (LearnResultBean) adapter.getItem(position);
            if (item != null) {
                LearnListActivity.startWithCatId(getContext(), item.title, item.type, item.catid);
            }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    private void loadData() {
        loadingHolder.showView(LoadingViewHolder.STATE_LOADING);
        ServerApi.getStudyResults(LearnResultListCallback.create(this));
    }

    /**
     * Any non-null response without an error counts as success and keeps state 3, even when its
     * list is empty. An error gives 2, with a toast when the message is non-empty and an activity
     * is attached. When both response and error are null the state is 1.
     */
    void onListRsp(RspLearnResult response, ApiError error) {
            if (loadingHolder != null) {
                int state = 3;
                if (error == null && response != null) {
                    showResult(response);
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
     * Clears and notifies the adapter, then adds items only when the list has some, so a null or
     * empty list leaves an empty screen.
     */
    private void showResult(RspLearnResult response) {
        if (adapter!=null) {
            this.result =response;
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
            if (result.list!=null && result.list.size()!=0)
                adapter.addData(result.list);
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
    public void onRefresh() {
        // Refresh does not show the loading state. The adapter check skips the request before
        // onCreateView has run.
        if (adapter!=null) {
            ServerApi.getStudyResults(LearnResultRefreshCallback.create(this));

        }
    }

    /**
     * The 1000 ms task is posted before the result is examined, so it runs after success and error
     * alike. Errors toast as in a full load but leave the list and holder state as they were.
     */
    void onRefreshRsp(RspLearnResult response, ApiError error) {
                if (loadingHolder != null) {
                    refreshLayout.postDelayed(LearnResultReloadTask.create(this), 1000L);
                    if (error == null && response != null) {
                        showResult(response);
                    } else if (error != null) {
                        FragmentActivity activity = getActivity();
                        if (!TextUtils.isEmpty(error.getMessage()) && activity != null) {
                            XLTToast.makeText(activity, error.getMessage()).show();
                        }
                    }
                }
    }

    /**
     * Only hides the swipe spinner; this screen does not toggle load-more.
     */
    void stopRefreshing() {
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Once initialized is true, later visibility changes load nothing here.
        if (!hidden && !initialized) {
            initialized=true;
            loadData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RecordStats event) {
        // Delivered on the main thread. It triggers a full reload only after the view exists and
        // initialized is set.
        if (event!=null && adapter!=null && initialized) {
            loadData();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginEvent event) {
        // Only a logged-in event reloads; logout events are ignored.
        if (event!=null && loadingHolder!=null && event.isLoggedIn() && initialized) {
            loadData();
        }
    }


}
