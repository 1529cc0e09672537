/*
 * Shows the courses the user has studied as a two-column paged grid. onCreate builds one
 * ReqCourseList with its study flags fixed, and fetchPage copies each page number and size into
 * that request before calling CourseApi. The paging base class drives refresh and load-more
 * through setupList. The list views are built either in onCreateView or, when lazy loading is on,
 * in onLazyLoad. Tapping a card enters the course unless it is paid and the user lacks VIP, and
 * RecordStats events posted on the EventBus mark the row at their offset as studied and redraw it.
 */
package com.melnelio.dwjx.ui.course;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.bilibili.boxing_impl.view.SpacesItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.melnelio.dwjx.BasePagingFragment;
import com.melnelio.dwjx.R;
import com.melnelio.dwjx.base.server.LoginManager;
import com.melnelio.dwjx.base.server.ResponseCallback;
import com.melnelio.dwjx.holder.RecordStats;
import com.melnelio.dwjx.server.CourseApi;
import com.melnelio.dwjx.server.PagedFetcher;
import com.melnelio.dwjx.server.bean.course.CourseBean;
import com.melnelio.dwjx.server.bean.course.req.ReqCourseList;
import com.melnelio.dwjx.ui.course.adapter.CourseViewHolder;
import com.melnelio.dwjx.ui.course.helper.CourseEnterController;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CourseLearnedFragment extends BasePagingFragment<CourseBean> implements PagedFetcher<CourseBean> {

    public static Fragment newInstance() {
        return new CourseLearnedFragment();
    }

    @BindView(R.id.rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipeRefreshLayout;

    BaseQuickAdapter<CourseBean, CourseViewHolder> adapter;

    CourseEnterController presenter;
    ReqCourseList request;
    long lastLoadTime = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing argument bundle and a missing "param" entry both fall back to a fresh
        // ReqCourseList, so request is non-null from here on.
        Bundle args = getArguments();
        if (args != null) {
            this.request = args.getParcelable("param");
        }
        if (this.request == null) {
            this.request = new ReqCourseList();
        }
        presenter = new CourseEnterController(this);
        // These flags are set after the argument is read, so they override whatever the passed
        // request carried, and every later fetch reuses this same object.
        request.isGetStudy = true;
        request.isGetApproval = false;

        // Registered here and unregistered in onDestroy, so updateList can receive events for the
        // fragment's whole life, including before the list exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.fragment_course_learned_list, container, false);
        super.onCreateView(inflater, view, savedInstanceState);


        // With lazy loading off, the list is built as soon as the base class has the layout;
        // otherwise onLazyLoad builds it, and until then adapter stays null.
        if (!lazyLoadEnabled) {
            initView();
        }

        return view;
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();

        initView();
    }

    private void initView() {
        this.setEmptyImageRes(R.mipmap.icon_no_course);
        this.setEmptyTextRes(R.string.no_course);

        adapter = new BaseQuickAdapter<CourseBean, CourseViewHolder>(R.layout.item_course, new ArrayList<>()) {
            @Override
            protected void convert(CourseViewHolder viewHolder, CourseBean courseBean) {
                bindItem(viewHolder, courseBean);
            }

            protected void bindItem(CourseViewHolder viewHolder, CourseBean item) {
                viewHolder.loadSizedFragmentCover(CourseLearnedFragment.this, R.id.iv_cover, item.getBgUrl(), (int) getResources().getDimension(R.dimen.width_150), (int) getResources().getDimension(R.dimen.height_90))
                        .setText(R.id.tv_title, item.getName())
                        .setText(R.id.tv_praise_count, String.valueOf(item.getLikeCount()))
                        .setText(R.id.tv_play_count, String.valueOf(item.getPlayCount()));
                //学习状态
                viewHolder.setText(R.id.iv_course_status, CourseLearnedFragment.this.getString(R.string.learned));
                // Only an isStudy value of exactly 1 shows the status label as selected;
                // updateList sets that value when a record arrives.
                viewHolder.setSelectedState(R.id.iv_course_status, item.getIsStudy() == 1);
                if (item.getIsPay() == 1) {
                    viewHolder.setVisible(R.id.tv_is_vip, true);
                } else {
                    viewHolder.setVisible(R.id.tv_is_vip, false);
                }
                viewHolder.setText(R.id.tv_section, String.format("第%s课", String.valueOf(item.getOrderNum())));
                viewHolder.setText(R.id.tv_title, item.getName());
            }
        };

        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // The 15dp gap is converted to pixels for this screen, for example 30 px at a density of
        // 2.0, and the 2 matches the grid's span count.
        mRecyclerView.addItemDecoration(new SpacesItemDecoration((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics()), 2));
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                CourseBean item = CourseLearnedFragment.this.adapter.getItem(position);
                // onCreate sets isGetApproval to false, so here a paid course (isPay 1) is blocked
                // with a toast when the logged-in user is not VIP; free courses, and any course
                // for a VIP user, go on to the controller.
                if (!request.isGetApproval && item.getIsPay() == 1 && !LoginManager.getUserInfo2().isVip()) {
                    CourseLearnedFragment.this.showShortToast("此课程为VIP课程,请先开通VIP");
                } else {
                    // The adapter position is passed along; updateList treats a RecordStats offset
                    // as an adapter position, with -1 meaning none.
                    presenter.enterCourseWithIndex(item, -1, position, request.type, -1);
                }
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        setupList(mRecyclerView, mSwipeRefreshLayout, adapter);
    }

    @Override
    public void fetchPage(int page, int pageSize, ResponseCallback<List<CourseBean>> callback) {
        // The paging values are written into the shared request, so the study filters from
        // onCreate travel with every page; for page 3 and pageSize 20 the call sends page 3 and
        // limit 20.
        request.page = page;
        request.limit = pageSize;
        CourseApi.getCourseList(request, callback);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateList(RecordStats statistics) {
        // Events that arrive before initView has created the adapter, or that carry offset -1, are
        // ignored.
        if (statistics != null && adapter != null
                && statistics.getOffset() != -1) {
            int position = statistics.getOffset();
            CourseBean item = adapter.getItem(position);
            if (item != null) {
                // A null item is skipped, but the row at that position is still asked to redraw.
                item.setIsStudy(1);
            }
            adapter.notifyItemChanged(position);
        }
    }
}
