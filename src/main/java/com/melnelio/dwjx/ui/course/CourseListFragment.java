/*
 * Shows a two-column, pageable grid of courses for one course-list request and opens a course when
 * a card is tapped. The request comes from the fragment arguments, or is a default ReqCourseList
 * when none is passed. It is the shared state: fetchPage stamps it with page and size, click
 * handling reads its type and approval flag, and an EventBus event can replace it. The list is
 * built in initList, either when the view is created or on the first lazy load, and is then handed
 * to setupList for paging. EventBus events mark a card as studied, swap the request and reload, or
 * refresh after login.
 */
package com.melnelio.dwjx.ui.course;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.bilibili.boxing_impl.view.SpacesItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.melnelio.dwjx.BaseCompatActivity;
import com.melnelio.dwjx.BasePagingFragment;
import com.melnelio.dwjx.R;
import com.melnelio.dwjx.base.server.ApiError;
import com.melnelio.dwjx.base.server.LoginManager;
import com.melnelio.dwjx.base.server.ResponseCallback;
import com.melnelio.dwjx.base.util.XLTToast;
import com.melnelio.dwjx.holder.CourseListRequest;
import com.melnelio.dwjx.holder.LoginEvent;
import com.melnelio.dwjx.holder.RecordStats;
import com.melnelio.dwjx.holder.ResultSentinel;
import com.melnelio.dwjx.holder.RspCourseHolder;
import com.melnelio.dwjx.server.CourseApi;
import com.melnelio.dwjx.server.PagedFetcher;
import com.melnelio.dwjx.server.ServerApi;
import com.melnelio.dwjx.server.bean.course.CourseBean;
import com.melnelio.dwjx.server.bean.course.req.ReqCourseList;
import com.melnelio.dwjx.server.bean.course.rsp.RspCourse;
import com.melnelio.dwjx.server.bean.main.rsp.RspGameLimit;
import com.melnelio.dwjx.ui.course.adapter.CourseViewHolder;
import com.melnelio.dwjx.ui.course.helper.CourseEnterController;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements PagedFetcher itself, so fetchPage below is where each page of courses is requested.
 */
public class CourseListFragment extends BasePagingFragment<CourseBean> implements PagedFetcher<CourseBean> {

    @BindView(R.id.rv)
    RecyclerView mRecyclerView;

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Stays null until initList runs, so with lazy loading it is unset until onLazyLoad.
     */
    BaseQuickAdapter<CourseBean, CourseViewHolder> courseAdapter;

    /**
     * Current request. Its page, limit, type and isGetApproval fields are read and written in
     * several places below, and updateReqParam replaces the whole object.
     */
    ReqCourseList reqParams;

    CourseEnterController coursePresenter;

    /**
     * Packs the request as a Parcelable under "param" and the lazy-load flag under "lazy_load";
     * onCreate reads both keys back, so they must match.
     */
    public static Fragment newInstance(ReqCourseList params, boolean lazyload) {
        CourseListFragment fragment = new CourseListFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("param", params);
        bundle.putBoolean("lazy_load", lazyload);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Loading past the first page is always on for this list, unlike the lazy flag, which
        // comes from the arguments.
        loadMoreEnabled = true;
        if (bundle != null) {
            reqParams = bundle.getParcelable("param");
            lazyLoadEnabled = bundle.getBoolean("lazy_load");
        }
        coursePresenter = new CourseEnterController(this);
        // A missing argument falls back to a default request, so later reads of reqParams.type and
        // writes of page never meet null.
        if (reqParams == null) {
            reqParams = new ReqCourseList();
        }
        // Registered for the whole create-to-destroy span, so the @Subscribe handlers can run
        // while the view is gone; onDestroy unregisters before calling super.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_course_list, container, false);
        // Base setup runs on the inflated root first; initList then uses mRecyclerView and
        // mSwipeRefreshLayout, which must be bound by then.
        super.onCreateView(inflater, rootView, savedInstanceState);
        // Without lazy loading the list is built now; otherwise onLazyLoad builds it later.
        if (!lazyLoadEnabled) {
            initList();
        }
        return rootView;
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        initList();
    }


    private void initList() {
        setEmptyImageRes(R.mipmap.icon_no_course);
        setEmptyTextRes(R.string.no_course);
        courseAdapter = new BaseQuickAdapter<CourseBean, CourseViewHolder>(R.layout.item_course, new ArrayList<CourseBean>()) {
            @Override
            protected void convert(CourseViewHolder helper, CourseBean item) {
                bindItem(helper, item);
            }

            protected void bindItem(CourseViewHolder holder, CourseBean item) {
                // The cover is loaded at the 150-by-90 dimension sizes, cut to whole pixels by the
                // int cast, and then the title and counts are chained on the same holder.
                holder.loadSizedFragmentCover(CourseListFragment.this, R.id.iv_cover, item.getBgUrl(),
                        (int) getResources().getDimension(R.dimen.width_150),
                        (int) getResources().getDimension(R.dimen.height_90))
                        .setText(R.id.tv_title, item.getName())
                        .setText(R.id.tv_praise_count, String.valueOf(item.getLikeCount()))
                        .setText(R.id.tv_play_count, String.valueOf(item.getPlayCount()));

                // Only isStudy equal to 1 shows as learned; any other value, including 0, gets the
                // not-learned text and the unselected state.
                holder.setText(R.id.iv_course_status, item.getIsStudy() == 1 ? getString(R.string.learned) :
                        getString(R.string.not_learn));
                holder.setSelectedState(R.id.iv_course_status, item.getIsStudy() == 1);
                // The study badge is shown only to a logged-in user and is re-evaluated on each
                // bind, so a refresh after login brings it back.
                holder.setVisible(R.id.iv_course_status, isLoggedIn());

                if (item.getIsPay() == 1) {
                    holder.setVisible(R.id.tv_is_vip, true);
                } else {
                    holder.setVisible(R.id.tv_is_vip, false);
                }
                // Wraps orderNum in the section label, e.g. orderNum 3 gives "第3课".
                holder.setText(R.id.tv_section, "第" + String.valueOf(item.getOrderNum()) + "课");
                holder.setText(R.id.tv_title, item.getName());
            }
        };

        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // The spacing is 15 converted with unit 1 (COMPLEX_UNIT_DIP) to pixels, e.g. 30 px at
        // density 2.0, for 2 columns to match the grid.
        mRecyclerView.addItemDecoration(new SpacesItemDecoration((int) TypedValue.applyDimension(1, 15, getResources().getDisplayMetrics()), 2));
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A host of the base activity type may demand login, and the tap is dropped when
                // requireLogin returns false; other hosts skip this check.
                if (getActivity() != null && getActivity() instanceof BaseCompatActivity && !((BaseCompatActivity) getActivity()).requireLogin()) {
                    return;
                }
                CourseBean item = courseAdapter.getItem(position);
                // A course opens when the request carries approval, the course is not paid (isPay
                // other than 1), or the user is VIP. For example, isPay 1 for a non-VIP user
                // without approval gets the VIP toast instead.
                if (reqParams.isGetApproval ||
                        item.getIsPay() != 1 || LoginManager.getUserInfo2().isVip()) {
                    // Type 5 first asks the server for the game limit of the item's aid and goes
                    // on in onGameLimit; other types enter directly.
                    if (reqParams.type == 5) {
                        ServerApi.getGameLimit(item.getAid(), CourseLimitResponseHandler.create(CourseListFragment.this, item, position));
                    } else {
                        // Both paths pass the same two -1 arguments, along with the tapped
                        // position and the request's type and approval flag.
                        coursePresenter.enterCourseChecked(item, -1, position, reqParams.type, -1, reqParams.isGetApproval);
                    }
                } else {
                    showShortToast("此课程为VIP课程,请先开通VIP");
                }
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });

        // Hands the views and adapter to the base paging setup last, after the layout manager,
        // decoration and click listener are in place.
        setupList(mRecyclerView, mSwipeRefreshLayout, courseAdapter);
    }

    /**
     * Receives the game-limit result for a type 5 tap. An error shows a toast with its message, or
     * a fixed fallback text when the message is empty; otherwise the course is entered the same
     * way as for other types.
     */
    void onGameLimit(CourseBean item, int position, RspGameLimit limit, ApiError error) {
                            if (error != null) {
                                String msg = TextUtils.isEmpty(error.getMessage()) ? "未知错误" : error.getMessage();
                                XLTToast.makeText(getContext(), msg).show();
                            } else {
                                coursePresenter.enterCourseChecked(item, -1, position, reqParams.type, -1, reqParams.isGetApproval);
                            }
    }

    @Override
    public void fetchPage(int page, int pageSize, ResponseCallback<List<CourseBean>> callback) {
        // Writes paging into the shared request, so a request swapped in by updateReqParam also
        // gets the current page.
        reqParams.page = page;
        reqParams.limit = pageSize;
        // 将加载结果广播出去，再交给分页回调
        CourseApi.getCourseListRaw(reqParams, CourseListResponseHandler.create(callback));
    }

    /**
     * Static, so it holds no fragment reference. It posts a RspCourseHolder with the response, or
     * with null when there was an error or no body, and then passes the result to the paging
     * callback through CourseApi.dispatchList in both cases.
     */
    static void onCourseList(ResponseCallback<List<CourseBean>> callback, RspCourse course, ApiError error) {
            if (error == null && course != null) {
                EventBus.getDefault().post(new RspCourseHolder(course));
            } else {
                EventBus.getDefault().post(new RspCourseHolder(null));
            }
            CourseApi.dispatchList(callback, course, error);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateListItemByPosition(RecordStats stats) {
        if (stats != null) {
            // Offset -1 marks no list position, so nothing changes.
            if (stats.getOffset() == -1) {
                return;
            }
            // The offset is used directly as the adapter index; the null check covers an index
            // with no item, and the row is still redrawn.
            int position = stats.getOffset();
            CourseBean item = courseAdapter.getItem(position);
            if (item != null) {
                item.setIsStudy(1);
            }
            courseAdapter.notifyItemChanged(position);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateReqParam(CourseListRequest request) {
        if (request != null) {
            // The new request replaces the old one whole, including its type and approval flag,
            // and the list restarts from the first page.
            reqParams = request.getRequest();
            loadFirstPage();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSuccess(LoginEvent event) {
        if (event != null) {
            // Only a successful login refreshes, which redraws the study badges that depend on
            // login state.
            if (event.isSuccess()) {
                onRefresh();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshList(ResultSentinel sentinel) {
        if (sentinel != null) {
            // Any non-null sentinel triggers a full refresh; its content is not read.
            onRefresh();
        }
    }
}
