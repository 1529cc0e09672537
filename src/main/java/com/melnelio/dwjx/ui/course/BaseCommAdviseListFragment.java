/*
 * Base for paged two-column list fragments whose rows may be either course comments or advice
 * entries. The subclass supplies `fetchPage`, and `onViewCreated` sets up the grid, the spacing
 * and a single adapter handed to `setupList`.
 */
package com.melnelio.dwjx.ui.course;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.bilibili.boxing_impl.view.SpacesItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melnelio.dwjx.BasePagingFragment;
import com.melnelio.dwjx.R;
import com.melnelio.dwjx.base.util.DateUtil;
import com.melnelio.dwjx.server.bean.course.CourseCommentBean;
import com.melnelio.dwjx.server.bean.mine.AdviseBean;
import com.melnelio.dwjx.ui.course.adapter.CourseViewHolder;

import java.util.Date;

public abstract class BaseCommAdviseListFragment<T> extends BasePagingFragment<T> {

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipeRefresh;

    @BindView(R.id.rv)
    RecyclerView mRecyclerView;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup viewGroup = (ViewGroup) inflater.inflate(R.layout.fragment_comm_advise_list, container, false);

        super.onCreateView(inflater, viewGroup, savedInstanceState);

        return viewGroup;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Two columns in a vertical staggered grid, so rows of different heights pack without
        // gaps.
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // Converts 10 dp to pixels for the current density and truncates; at density 3.0 this
        // gives 30 px. The second argument is the column count, 2, matching the layout manager.
        mRecyclerView.addItemDecoration(new SpacesItemDecoration((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics()),2));
        setupList(mRecyclerView, mSwipeRefresh, new BaseQuickAdapter<T, CourseViewHolder>(R.layout.item_comm_advise) {
            @Override
            protected void convert(CourseViewHolder helper, T item) {
                bindItem(helper, item);
            }
            // Picks the binding by the item's runtime type, because `T` is erased. An item that is
            // neither bean type leaves the recycled row's old contents in place.
            protected void bindItem(CourseViewHolder helper, T item) {
                if (item instanceof CourseCommentBean) {
                    CourseCommentBean bean = (CourseCommentBean) item;
                    // `getDateLine` is treated as seconds; multiplying by `1000L` forces long
                    // arithmetic and yields milliseconds for `Date`, so 1500000000 becomes
                    // 1500000000000.
                    helper.loadRoundCover(mContext, R.id.iv_avatar, bean.getAvatar())
                            .setText(R.id.tv_name, bean.getRealName())
                            .setText(R.id.tv_time, DateUtil.formatDate(new Date(bean.getDateLine() * 1000L)))
                            .setText(R.id.tv_content, bean.getMessage());
                } else if (item instanceof AdviseBean) {
                    AdviseBean bean = (AdviseBean) item;
                    // Same layout as the comment branch, but the name comes from `getName` instead
                    // of `getRealName`.
                    helper.loadRoundCover(mContext, R.id.iv_avatar, bean.getAvatar())
                            .setText(R.id.tv_name, bean.getName())
                            .setText(R.id.tv_time, DateUtil.formatDate(new Date(bean.getDateLine() * 1000L)))
                            .setText(R.id.tv_content, bean.getMessage());
                }
            }
        });
    }

}
