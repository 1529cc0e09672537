/*
 * Shows the user's works in a three-column grid filled from ServerApi.getLearnList and reloaded on
 * pull-to-refresh or the empty view's reload. onCreate styles the SwipeRefreshLayout, attaches the
 * adapter and item clicks, then calls loadMyOpusList, which starts the spinner and sends the
 * request. The reply returns through the static handleOpusListResponse, which stops the spinner
 * and replaces the adapter's items. Tapping a cell opens PictureViewerActivity on the whole
 * current list at that position.
 */
package com.melnelio.dwjx.ui.mime;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.melnelio.dwjx.BaseEmptyActivity;
import com.melnelio.dwjx.R;
import com.melnelio.dwjx.base.server.ApiError;
import com.melnelio.dwjx.server.ServerApi;
import com.melnelio.dwjx.server.bean.custom.rsp.RspLearnList;
import com.melnelio.dwjx.server.bean.today.TodayCourseBean;
import com.melnelio.dwjx.ui.PictureViewerActivity;
import com.melnelio.dwjx.ui.course.adapter.CourseViewHolder;
import com.melnelio.dwjx.ui.mime.adapter.OpusAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyOpusListActivity extends BaseEmptyActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.rv)
    RecyclerView mRecyclerView;

    /**
     * Typed as BaseQuickAdapter but holding an OpusAdapter; its data list is what
     * handleOpusListResponse clears and refills and what item clicks hand to the picture viewer.
     */
    BaseQuickAdapter<TodayCourseBean, CourseViewHolder> mAdapter;

    public static void start(Context context) {
        Intent intent = new Intent(context, MyOpusListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_opus_list);

        setToolbarTitle("我的作品");

        mSwipeRefreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        // The spinner's end offset is 24dp turned into pixels with the current display density,
        // e.g. density 3.0 gives 72.0, cast to 72 px.
        mSwipeRefreshLayout.setProgressViewOffset(false, 0, (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources()
                        .getDisplayMetrics()));
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color
                        .holo_blue_light, android.R.color.holo_red_light, android.R.color
                        .holo_orange_light,
                android.R.color.holo_green_light);
        mSwipeRefreshLayout.setOnRefreshListener(this);

        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));

        List<TodayCourseBean> list = new ArrayList<>();
        mAdapter = new OpusAdapter(list);
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast relies on the adapter still holding the ArrayList created in onCreate,
                // which the reply handler only clears and refills; position then indexes straight
                // into it.
                ArrayList<TodayCourseBean> pictures = (ArrayList<TodayCourseBean>)
                        mAdapter.getData();
                PictureViewerActivity.start(MyOpusListActivity.this, pictures, position);
            }
        });
        mRecyclerView.setAdapter(mAdapter);

        addEmptyViewToContain(mSwipeRefreshLayout);
        loadMyOpusList();
    }

    public void loadMyOpusList() {
        // The spinner is switched on before each request; every path into a load, first start,
        // reload and pull-to-refresh, comes through here.
        mSwipeRefreshLayout.setRefreshing(true);
        ServerApi.getLearnList(1001, 0L, MyOpusListResponseListener.create(this));
    }

    // 视图已解绑时不再处理返回结果
    static void handleOpusListResponse(MyOpusListActivity activity, RspLearnList response, ApiError error) {
        // The null field is how that unbound state is detected; past this check the spinner stops
        // whatever the outcome.
        if (activity.mSwipeRefreshLayout != null) {
            activity.mSwipeRefreshLayout.setRefreshing(false);
            if (error == null) {
                // A null or empty list leaves the shown items untouched; a non-empty one replaces
                // them all, e.g. 5 old items and 3 new give 3 cells.
                if (response.list != null && !response.list.isEmpty()) {
                    activity.mAdapter.getData().clear();
                    activity.mAdapter.getData().addAll(response.list);
                    activity.mAdapter.notifyDataSetChanged();
                }
            } else {
                // An error only toasts its message; the grid keeps its previous items.
                activity.showShortToast(error.getMessage());
            }
        }
    }

    @Override
    public void onReload(View view) {
        loadMyOpusList();
    }

    @Override
    public void onRefresh() {
        loadMyOpusList();
    }
}
