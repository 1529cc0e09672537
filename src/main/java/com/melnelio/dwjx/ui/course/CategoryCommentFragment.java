/*
 * Shows paged comments for one course category, loading only when the page first becomes visible.
 * `onLazyLoad` builds the list and adapter. The paging base then calls `fetchPage`, and
 * `handleComments` reports to the host whether any comments came back before passing them on. The
 * fragment is registered on the default `EventBus` from `onCreate` to `onDestroy`, so a login
 * event can refresh an already loaded list. `addComment` puts a new comment at the top without a
 * reload.
 */
package com.melnelio.dwjx.ui.course;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melnelio.dwjx.BasePagingFragment;
import com.melnelio.dwjx.R;
import com.melnelio.dwjx.base.server.ApiError;
import com.melnelio.dwjx.base.server.ResponseCallback;
import com.melnelio.dwjx.base.util.DateUtil;
import com.melnelio.dwjx.holder.LoginEvent;
import com.melnelio.dwjx.server.CourseApi;
import com.melnelio.dwjx.server.bean.course.CourseCommentBean;
import com.melnelio.dwjx.server.bean.course.req.ReqCourseComment;
import com.melnelio.dwjx.ui.course.adapter.CourseViewHolder;

import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CategoryCommentFragment extends BasePagingFragment<CourseCommentBean> {

    private static final String ARG_CAT_ID = "arg_cat_id";

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.rv)
    RecyclerView mRecyclerView;

    OnFragmentInteractionListener listener;

    /**
     * Defaults to 0 when the fragment was created without arguments.
     */
    private long catId;

    /**
     * One request object is reused and overwritten for every page.
     */
    private ReqCourseComment request = new ReqCourseComment();


    public CategoryCommentFragment() {
        // Required empty public constructor
    }


    public static CategoryCommentFragment newInstance(long catId) {
        CategoryCommentFragment fragment = new CategoryCommentFragment();
        Bundle args = new Bundle();
        args.putLong(ARG_CAT_ID, catId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            catId = getArguments().getLong(ARG_CAT_ID);
        }
        // Always on, whatever the arguments say, so the list is set up in `onLazyLoad` rather than
        // in `onViewCreated`.
        lazyLoadEnabled = true;
        // Paired with the unregister in `onDestroy`. Registering here means events can arrive
        // before the view exists, which is why `receiverLoginEvent` checks `isDataLoaded()`.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement the nested listener, or attaching throws. This keeps `listener`
        // non-null between `onAttach` and `onDetach`.
        if (context instanceof OnFragmentInteractionListener) {
            listener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement CategoryCommentFragment.OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // After detach, `fetchPage` sends no request and never calls the paging callback.
        listener = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        // The adapter binds each comment's avatar, name, time and message. The time is read as
        // seconds and multiplied by 1000L to get milliseconds.
        setupList(mRecyclerView, mSwipeRefreshLayout, new BaseQuickAdapter<CourseCommentBean, CourseViewHolder>(R.layout.item_comment) {

            @Override
            protected void convert(CourseViewHolder helper, CourseCommentBean item) {
                bindItem(helper, item);
            }

            protected void bindItem(CourseViewHolder helper, CourseCommentBean item) {
                helper.loadRoundCover(CategoryCommentFragment.this.getContext(), R.id.iv_avatar, item.getAvatar())
                        .setText(R.id.tv_name, item.getRealName())
                        .setText(R.id.tv_time, DateUtil.formatDate(new Date(item.getDateLine() * 1000L)))
                        .setText(R.id.tv_content, item.getMessage());
            }
        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.fragment_category_comment, container, false);
        super.onCreateView(inflater, view, savedInstanceState);
        return view;
    }

    @Override
    public void fetchPage(int page, int pageSize, ResponseCallback<List<CourseCommentBean>> pagingCallback) {
        // Both the host listener and the callback must be present, because `handleComments` uses
        // both.
        if (listener != null && pagingCallback != null) {
            request.page = page;
            request.limit = pageSize;
            request.catId = catId;

            CourseApi.getCourseComments(request, CategoryCommentResponseListener.create(this, pagingCallback));
        }
    }

    void handleComments(ResponseCallback<List<CourseCommentBean>> pagingCallback, List<CourseCommentBean> list,
            ApiError error) {
                // The host is told there is data only for an error-free, non-empty page; a null
                // list, an empty list or any error gives false.
                listener.onHasData(error == null && list != null && !list.isEmpty());
                pagingCallback.onResponse(list, error);
    }

    /**
     * Inserts at index 0 so the newest comment shows first. This relies on the base class's
     * adapter, which exists only after `onLazyLoad` has run.
     */
    public void addComment(CourseCommentBean comment) {
        if (adapter.getData().isEmpty()) {
            showEmptyView();
        }
        adapter.getData().add(0, comment);
        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiverLoginEvent(LoginEvent event) {
        // Runs on the main thread. It only refreshes a list that has already loaded, so a tab that
        // has not loaded yet picks up the new login state on its first lazy load.
        if (event != null && isDataLoaded()) {
            onRefresh();
        }
    }

    /**
     * Tells the host after each fetched page whether that page had comments.
     */
    public interface OnFragmentInteractionListener {
        void onHasData(boolean needScroll);
    }
}
