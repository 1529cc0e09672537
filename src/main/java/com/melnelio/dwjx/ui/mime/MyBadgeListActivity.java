/*
 * Lists the user's badges in a three-column grid. onCreate sets up the RecyclerView with an empty
 * BadgeAdapter and calls loadBadges, which shows the loading view and requests the list through
 * AppApi.getBadgeList. onBadgeListResponse either switches to the content view and appends any
 * returned badges, or shows the error view and a toast. onReload repeats the request.
 */
package com.melnelio.dwjx.ui.mime;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melnelio.dwjx.BaseEmptyActivity;
import com.melnelio.dwjx.R;
import com.melnelio.dwjx.base.server.ApiError;
import com.melnelio.dwjx.server.AppApi;
import com.melnelio.dwjx.server.bean.mine.BadgeBean;
import com.melnelio.dwjx.server.bean.mine.rsp.RspBadgeList;
import com.melnelio.dwjx.ui.course.adapter.CourseViewHolder;
import com.melnelio.dwjx.ui.mime.adapter.BadgeAdapter;

import java.util.ArrayList;

public class MyBadgeListActivity extends BaseEmptyActivity {
    @BindView(R.id.rv_my_badge)
    RecyclerView mRvMyBadge;

    BaseQuickAdapter<BadgeBean, CourseViewHolder> adapter;

    public static void launch(Context context) {
        Intent intent = new Intent(context, MyBadgeListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getTitleRes() {
        return R.string.my_badge;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_badge_list);
        // The list is handed to the base class before showLoadingView, showContentView or
        // showErrorView is first used.
        addEmptyViewToContain(mRvMyBadge);
        // With three columns, seven badges fill two full rows and put one badge on a third row.
        mRvMyBadge.setLayoutManager(new GridLayoutManager(this, 3));
        // Starts empty, and results are appended by loadBadges.
        adapter = new BadgeAdapter(new ArrayList<>());
        mRvMyBadge.setAdapter(adapter);
        loadBadges();
    }

    @Override
    public void onReload(View v) {
        loadBadges();
    }

    private void loadBadges() {
        showLoadingView();
        AppApi.getBadgeList(MyBadgeListResponseListener.create(this));
    }

    void onBadgeListResponse(RspBadgeList list, ApiError error) {
            if (error == null) {
                showContentView();
                // A null response, null list or empty list still shows the content view, with
                // nothing added.
                if (list != null && list.getList() != null && !list.getList().isEmpty()) {
                    // addData appends rather than replaces, so any items already in the adapter
                    // stay in front of the new ones.
                    adapter.addData(list.getList());
                }
            } else {
                showErrorView();
                showShortToast(error.getMessage());
            }
    }
}
