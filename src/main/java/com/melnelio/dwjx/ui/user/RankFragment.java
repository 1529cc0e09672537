/*
 * Displays one ranking list, chosen by the rank_type argument, with pages of 20 entries loaded
 * from ServerApi.getRank. onCreateView reads the arguments and builds the list, adding a header
 * for the user's own standing only in portrait; onActivityCreated then starts loadData behind a
 * LoadingViewHolder. The initial load and swipe refresh both pass page 1 through setRankData.
 * setRankData resets paging and turns current_member_order into a PageInfo, which is shown in the
 * header or, in landscape, posted on the default EventBus. Load-more appends later pages while
 * page and maxNum track progress against the server's total.
 */
package com.melnelio.dwjx.ui.user;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melnelio.dwjx.BaseCompatFragment;
import com.melnelio.dwjx.R;
import com.melnelio.dwjx.base.glide.GlideImageLoader;
import com.melnelio.dwjx.base.server.LoginManager;
import com.melnelio.dwjx.base.util.Preference;
import com.melnelio.dwjx.base.util.XLTToast;
import com.melnelio.dwjx.base.widget.CircleImageView;
import com.melnelio.dwjx.base.widget.LoadingViewHolder;
import com.melnelio.dwjx.holder.PageInfo;
import com.melnelio.dwjx.server.ServerApi;
import com.melnelio.dwjx.server.bean.user.rsp.RspRank;
import com.melnelio.dwjx.ui.user.adapter.RankWithIconAdapter;
import com.melnelio.dwjx.util.UIHelper;
import com.melnelio.dwjx.widget.CirclePercentView;
import com.melnelio.dwjx.widget.dialog.LottieDialog;

import org.greenrobot.eventbus.EventBus;

public class RankFragment extends BaseCompatFragment implements SwipeRefreshLayout.OnRefreshListener
        , View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    public static Fragment newInstance(int rankType) {
        Fragment fragment = new RankFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("rank_type", rankType);
        bundle.putBoolean("is_landscape", false);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static Fragment newInstance(int rankType, boolean landscape) {
        Fragment fragment = new RankFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("rank_type", rankType);
        bundle.putBoolean("is_landscape", landscape);
        fragment.setArguments(bundle);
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
        View rootView = inflater.inflate(R.layout.fragment_user_rank, container, false);
        // The arguments set by newInstance are required; without them getArguments() returns null
        // and this line throws.
        rankType = getArguments().getInt("rank_type", 0);
        landscape = getArguments().getBoolean("is_landscape", false);
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeLayout);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rv_list);
        refreshLayout.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new RankWithIconAdapter(rankType, landscape);
        adapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.setAdapter(adapter);
        // In landscape no header is built, so the header view fields stay null and the user's
        // standing goes to EventBus instead.
        if (!landscape) addHeader(inflater);
        View loadingView = rootView.findViewById(R.id.loading_container);
        // The holder is created here, before onActivityCreated calls loadData, which uses it
        // without a null check.
        loadingViewHolder = new LoadingViewHolder(refreshLayout, loadingView, this, this);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadData();
    }

    /**
     * State shared by the callbacks: page is the last page appended, and maxNum is the server's
     * total, which onLoadMoreRequested compares against.
     */
    boolean landscape = false;
    RankWithIconAdapter adapter;
    SwipeRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    LoadingViewHolder loadingViewHolder;
    int rankType;
    int page;
    int maxNum;

    CirclePercentView percentView;
    CircleImageView userLogo;
    TextView userName;
    TextView rankNumText;
    TextView rankCountText;
    TextView rankCountUnitText;
    TextView winText;

    private void addHeader(LayoutInflater inflater) {
        // The header is inflated detached and attached by addHeaderView only after its views are
        // looked up and styled. This assumes LoginManager.getUserInfo2() returns the signed-in
        // user.
        View headerView = inflater.inflate(R.layout.item_user_rank_head, null, false);
        percentView = (CirclePercentView) headerView.findViewById(R.id.cpv_rank);
        userLogo = (CircleImageView) headerView.findViewById(R.id.user_logo);
        userName = (TextView) headerView.findViewById(R.id.tv_user_name);
        rankNumText = (TextView) headerView.findViewById(R.id.tv_user_rank_num);
        rankCountText = (TextView) headerView.findViewById(R.id.tv_user_rank_count);
        rankCountUnitText = (TextView) headerView.findViewById(R.id.tv_rank_count_unit);
        winText = (TextView) headerView.findViewById(R.id.tv_user_rank_win);
        percentView.setPaintColor(Color.WHITE);
        percentView.setGradientColor(new int[]{Color.WHITE, Color.WHITE, Color.WHITE});
        percentView.setTextColor(Color.parseColor("#4E8FF3"));
        GlideImageLoader.loadUserPhoto(getActivity(), LoginManager.getUserInfo2().avartar, userLogo);
        userName.setText(LoginManager.getUserInfo2().getUserNameOrRealName());
        adapter.addHeaderView(headerView);
    }

    private void loadData() {
        // 4: loading; afterwards 3: data shown, 2: request failed, 1: nothing returned
        loadingViewHolder.showView(LoadingViewHolder.STATE_LOADING);
        ServerApi.getRank(rankType, 1, (rank, error) -> {
            if (loadingViewHolder != null) {
                int state;
                if (error == null && rank != null && rank.list != null && rank.list.size() > 0) {
                    setRankData(rank);
                    state = 3;
                } else if (error != null) {
                    state = 2;
                    // The toast is skipped when getActivity() returns null, as it does once the
                    // fragment is detached.
                    FragmentActivity activity = getActivity();
                    if (!TextUtils.isEmpty(error.getMessage()) && activity != null) {
                        XLTToast.makeText(activity, error.getMessage()).show();
                    }
                } else {
                    state = 1;
                }
                if (loadingViewHolder != null) {
                    loadingViewHolder.showView(state);
                }
            }
        });
    }

    private void setRankData(RspRank info) {
        if (adapter != null) {
            // Resets paging to the first page and replaces all rows, so both the first load and a
            // refresh start over.
            page = 1;
            maxNum = info.maxnum;
            adapter.getData().clear();
            adapter.addData(info.list);

            // The personal block is built only when the response names the current user with a
            // positive uid; otherwise the header keeps its previous values.
            if (info.current_member_order != null && info.current_member_order.uid > 0) {
                PageInfo pageInfo = new PageInfo();
                pageInfo.pageIndex = rankType;
                // createdAt holds the share of the list the user beats: with maxnum 200 and rank
                // 51 it is round(149 * 100 / 200) = round(74.5) = 75. Rank 1 is pinned to 100
                // because the formula would give 99 for rank 1 of 100, and 0 when the user is the
                // only entry.
                if (info.current_member_order.rank == 1) {
                    pageInfo.createdAt = 100;
                } else {
                    pageInfo.createdAt = Math.round((info.maxnum - info.current_member_order.rank) * 100.0 / info.maxnum);
                }
                pageInfo.pageSize = info.current_member_order.rank;
                // Rank types 3 and 5 show a count and switch to the W form only above 100000, so
                // 123456 becomes 12.35W and 50000 prints as 50000. The other types switch above
                // 10000, so 12345 becomes 1.23W.
                if (rankType != 3 && rankType != 5) {
                    if (info.current_member_order.integral > 10000) {
                        pageInfo.title = String.format("%.2fW", info.current_member_order.integral / 10000.0);
                    } else {
                        pageInfo.title = String.valueOf(info.current_member_order.integral);
                    }
                    pageInfo.summary = "分";
                } else {
                    if (info.current_member_order.integral > 100000) {
                        pageInfo.title = String.format("%.2fW", info.current_member_order.integral / 10000.0);
                    } else {
                        pageInfo.title = String.format("%d", (int) info.current_member_order.integral);
                    }
                    pageInfo.summary = "次";
                }
                // Landscape has no header, so the PageInfo is posted on the default EventBus for a
                // subscriber to display.
                if (landscape) {
                    EventBus.getDefault().post(pageInfo);
                } else {
                    showMyRank(pageInfo);
                }
                // the seal animation is played once per rank type for the top five
                if (info.current_member_order.rank < 6 && !Preference.getInstance().getUserRankEffect(rankType)) {
                    // The flag is stored before the dialog is scheduled, so a second response
                    // inside the 500 ms delay cannot queue the animation again.
                    Preference.getInstance().setUserRankEffect(rankType, true);
                    refreshLayout.postDelayed(() -> UIHelper.showDialogAllowingStateLoss(getActivity(),
                            LottieDialog.newInstance("lottie/seal.json"), "lottie_dialog"), 500);
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Both empty_action and btn_reload rerun loadData, which shows the loading state again.
        switch (view.getId()) {
            case R.id.empty_action:
            case R.id.btn_reload:
                loadData();
                break;
        }
    }

    @Override
    public void onRefresh() {
        if (adapter != null) {
            // Load-more is paused during the page-1 refetch and resumed in the callback. Failures
            // and empty responses leave the current rows in place, and the spinner stops one
            // second after any response.
            adapter.setEnableLoadMore(false);
            ServerApi.getRank(rankType, 1, (rank, error) -> {
                if (refreshLayout != null) {
                    refreshLayout.postDelayed(() -> refreshLayout.setRefreshing(false), 1000L);
                }
                if (error == null && rank != null && rank.list != null && rank.list.size() > 0) {
                    setRankData(rank);
                }
                if (adapter != null) {
                    adapter.setEnableLoadMore(true);
                }
            });
        }
    }

    @Override
    public void onLoadMoreRequested() {
        if (refreshLayout != null) {
            // Pages hold 20 entries. With maxNum 15, page 1 gives 20 > 15 and the list ends at
            // once, while with maxNum 45, page 2 (40) still requests page 3.
            if (page * 20 > maxNum) {
                adapter.loadMoreEnd();
            } else {
                // Refresh is blocked while the next page loads and re-enabled on every callback
                // path, so page cannot be reset in the middle of a request.
                refreshLayout.setEnabled(false);
                ServerApi.getRank(rankType, page + 1, (rank, error) -> {
                    if (error == null && rank != null) {
                        if (adapter != null && rank.list != null && rank.list.size() > 0) {
                            page++;
                            adapter.addData(rank.list);
                        }
                        // A page shorter than 20 entries, an empty one included, ends load-more; a
                        // full page keeps it open.
                        if (rank.list != null && rank.list.size() < 20) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.loadMoreComplete();
                        }
                    } else {
                        adapter.loadMoreFail();
                    }
                    if (refreshLayout != null) {
                        refreshLayout.setEnabled(true);
                    }
                });
            }
        }
    }

    private void showMyRank(PageInfo pageInfo) {
        if (pageInfo == null || rankNumText == null) {
            return;
        }
        rankNumText.setText(pageInfo.pageSize + "");
        rankCountText.setText(pageInfo.title);
        rankCountUnitText.setText(pageInfo.summary);
        winText.setText("打败" + pageInfo.createdAt + "%的同学");
        // createdAt is a percentage from 0 to 100, so 75 becomes 0.75 for the percent view.
        float percent = (float) (pageInfo.createdAt / 100.0);
        percentView.setPercent(percent);
        percentView.setText(pageInfo.title);
    }
}
