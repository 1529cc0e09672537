/*
 * Shows the course categories as one scrolling list, with a header holding a search entry, an ad
 * banner and a tab strip, plus a second tab strip fixed above the list. fetchPage loads every
 * category in one request, and onCategoriesLoaded flattens each parent and its children into rows,
 * records each parent's row position and builds one tab per parent. Both tab strips get the same
 * tabs, so choosing a tab in either one smooth-scrolls to that parent. A position passed in the
 * arguments is scrolled to after loading, and the idle-scroll handler finishes that jump by
 * clicking the target row, while EventBus events trigger a reload after login and mark a cached
 * course as studied.
 */
package com.melnelio.dwjx.ui.course;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.melnelio.dwjx.BaseEmptyFragment;
import com.melnelio.dwjx.BasePagingFragment;
import com.melnelio.dwjx.R;
import com.melnelio.dwjx.base.server.ApiError;
import com.melnelio.dwjx.base.server.ResponseCallback;
import com.melnelio.dwjx.base.util.AppLogger;
import com.melnelio.dwjx.holder.LoadingMarker;
import com.melnelio.dwjx.holder.LoginEvent;
import com.melnelio.dwjx.holder.RecordStats;
import com.melnelio.dwjx.server.CourseApi;
import com.melnelio.dwjx.server.bean.TabBean;
import com.melnelio.dwjx.server.bean.course.CourseBean;
import com.melnelio.dwjx.server.bean.course.CourseCategory;
import com.melnelio.dwjx.server.bean.course.req.ReqCourseCategory;
import com.melnelio.dwjx.ui.course.adapter.CourseCategoryAdapter;
import com.melnelio.dwjx.ui.course.callback.CourseListView;
import com.melnelio.dwjx.ui.course.helper.AdBannerHelper;
import com.melnelio.dwjx.ui.course.helper.CourseEnterController;
import com.melnelio.dwjx.ui.course.helper.ScrollTranslateListener;
import com.melnelio.dwjx.widget.SpacesCourseDecoration;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CategoryFragment extends BasePagingFragment<CourseCategory> implements OnTabSelectListener {

    @BindView(R.id.rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.comm_tab_layout)
    CommonTabLayout mHeadFixCommonTabLayout;
    /**
     * Reused for every programmatic scroll; scrollToPosition resets its target each time, and
     * SNAP_TO_START makes the target row stop at the top of the list rather than merely come into
     * view.
     */
    RecyclerView.SmoothScroller smoothScroller;

    CommonTabLayout headerTabLayout;
    Banner banner;
    View headerView;
    /**
     * Assigned at the end of onViewCreated; the scroll listener and setupTabs both call it, so
     * they depend on onViewCreated having run.
     */
    ScrollTranslateListener tabScrollHelper;

    /**
     * Set when a programmatic scroll starts; the next idle scroll state hides the fixed tab strip
     * if it is visible and then clears this flag.
     */
    boolean pendingScroll;
    /**
     * Set only by scrollToInitialPosition; while it is true, idle scroll states try to click the
     * row at position.
     */
    boolean hasPendingTarget;
    /**
     * True when the last attempt to reach position found that the list could not scroll further
     * down; the next idle pass then skips one attempt.
     */
    boolean atBottom;
    /**
     * Adapter position to open after loading, read from the arguments; 0 means no initial scroll.
     */
    int position;
    boolean dataLoaded2;
    private CourseEnterController presenter;
    /**
     * The host activity when it implements CourseListView, otherwise null; a null value enables
     * the search entry and is passed to the banner loader as true.
     */
    private CourseListView callback;

    /**
     * Row position of each parent category, indexed by tab and rebuilt by appendItems.
     */
    List<Integer> positions = new ArrayList<>();
    ArrayList<CustomTabEntity> tabs = new ArrayList<>();

    private CourseCategoryAdapter adapter3;

    /**
     * Keeps the target position in the arguments so that onCreate can read it back, including
     * after the fragment is recreated.
     */
    public static BaseEmptyFragment newInstance(int position) {
        CategoryFragment fragment = new CategoryFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        fragment.setArguments(bundle);

        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paging is off because fetchPage returns every category in a single response.
        loadMoreEnabled = false;
        this.position = getArguments().getInt("position", 0);
        this.presenter = new CourseEnterController(this);
        // Paired with the unregister in onDestroy; both subscriber methods below receive their
        // events on the main thread.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof CourseListView) {
            this.callback = (CourseListView) context;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The banner autoplays only while this page is visible; before onViewCreated the banner is
        // null and only the base class sees the hint.
        if (banner != null) {
            if (!isVisibleToUser) {
                banner.stopAutoPlay();
            } else {
                banner.startAutoPlay();
            }
        }
        // Rebinds all rows on becoming visible, but only when hosted by a CourseListView and once
        // the view exists.
        if (isVisibleToUser && callback != null && mRecyclerView != null) {
            mRecyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ViewGroup view
                = (ViewGroup) inflater.inflate(R.layout.fragment_course_category, container, false);
        super.onCreateView(inflater, view, savedInstanceState);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        int space = getResources().getDimensionPixelOffset(R.dimen.space_10);
        mRecyclerView.addItemDecoration(new SpacesCourseDecoration(space));
        // adapter3 is kept as its concrete type for clearCache, getData and the course cache;
        // callback may still be null here.
        adapter3 = new CourseCategoryAdapter(this, new ArrayList<CourseCategory>(), callback);
        adapter3.clearCache();
        setupList(mRecyclerView, mSwipeRefreshLayout, adapter3);
        this.smoothScroller = new LinearSmoothScroller(getContext()) {
            @Override
            protected int getVerticalSnapPreference() {
                return LinearSmoothScroller.SNAP_TO_START;
            }
        };
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(final RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Forwards every scroll delta to the helper. tabScrollHelper is assigned later in
                // this method, before any scroll callback can arrive.
                tabScrollHelper.onScrolledMove(recyclerView, dx, dy);

            }

            @Override
            public void onScrollStateChanged(final RecyclerView recyclerView, int newState) {
                tabScrollHelper.onIdleScroll(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        if (pendingScroll) {
                            if (mHeadFixCommonTabLayout.getVisibility() == View.VISIBLE) {
                                mHeadFixCommonTabLayout.setVisibility(View.GONE);
                            }
                            pendingScroll = false;
                        }
                        // Finishes the jump to position that scrollToInitialPosition started.
                        if (hasPendingTarget) {
                            AppLogger.d("position=>" + position);
                            // The previous pass left the list at its bottom, so this pass only
                            // resets that flag and leaves hasPendingTarget set, which lets the
                            // next idle state try again.
                            if (atBottom) {
                                atBottom = false;
                                break;
                            }
                            // Null when the row at position is not laid out; in that case nothing
                            // is clicked and the target is dropped below.
                            RecyclerView.ViewHolder x = mRecyclerView.findViewHolderForAdapterPosition(position);
                            // canScrollVertically(1) is false at the bottom, where the target row
                            // cannot be scrolled up to the top of the list.
                            atBottom = !mRecyclerView.canScrollVertically(1);
                            if (x != null) {
                                View itemView = x.itemView;
                                TextView tv = (TextView) itemView.findViewById(R.id.tv_content);
                                if (tv != null) {
                                    // Runs the click listener of the row's text view, as a tap on
                                    // it would.
                                    tv.performClick();
                                    // The list cannot scroll further, so retry the scroll to the target item
                                    if (atBottom) {
                                        mRecyclerView.postDelayed(CategoryFragmentTaskRunnable.create(CategoryFragment.this), 150);
                                        pendingScroll = true;
                                    }
                                }
                            }
                            // Cleared after a single attempt, whether or not the row was found.
                            hasPendingTarget = false;
                        }
                        break;
                    default:
                        break;
                }
            }
        });

        // Inflated without a parent and then attached to the list as a header through the
        // inherited adapter field.
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.header_course_content, null);
        View mTvSearch = headerView.findViewById(R.id.tv_search);
        mTvSearch.setOnClickListener(CategoryFragmentClickListener.create(this));
        banner = (Banner) headerView.findViewById(R.id.banner);
        AdBannerHelper.setupImageLoader(banner);
        headerTabLayout = (CommonTabLayout) headerView.findViewById(R.id.comm_tab_layout);
        headerTabLayout.setVisibility(View.VISIBLE);
        int tabHeight = getResources().getDimensionPixelOffset(R.dimen.height_50);
        // Links the fixed strip to the header strip, using the height_50 dimension as the tab
        // height.
        this.tabScrollHelper = ScrollTranslateListener.create(mHeadFixCommonTabLayout, headerTabLayout, tabHeight);
        adapter.addHeaderView(headerView);
    }

    /**
     * Opens search only when no CourseListView host is attached.
     */
    final void openSearch() {
        if (callback == null)
            CourseSearchActivity.start(getContext());
    }

    /**
     * Scrolls toward position again; the null check skips the scroll if the view has been unbound
     * in the meantime.
     */
    void retryScrollToTarget() {
                                            if (mRecyclerView != null) {
                                                scrollToPosition(position, smoothScroller);
                                            }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (banner != null) {
            banner.releaseBanner();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Skipped once destroyed is set, so a late response does not touch released views. The fixed
     * strip is fetched again through the helper, and both strips receive the same tab list and
     * this listener.
     */
    final void setupTabs() {
        if (!destroyed) {
            headerTabLayout.setTabData(tabs);
            headerTabLayout.setOnTabSelectListener(this);
            mHeadFixCommonTabLayout = (CommonTabLayout) tabScrollHelper.findView(R.id.comm_tab_layout);
            mHeadFixCommonTabLayout.setTabData(tabs);
            mHeadFixCommonTabLayout.setOnTabSelectListener(this);
            AdBannerHelper.loadBannerAdsWithListener(banner, 2, callback == null, presenter);
        }
    }

    @Override
    protected void onAfterRefresh() {
        setupTabs();
        adapter3.clearCache();
    }

    @Override
    public void onTabSelect(int position) {
        scrollToTab(position);
    }

    @Override
    public void onTabReselect(int position) {
        scrollToTab(position);
    }

    /**
     * Maps a tab index to its row position; for example, tab 1 with positions [1, 4] scrolls to
     * row 4. The flag makes the next idle state hide the fixed strip.
     */
    private void scrollToTab(int position) {
        int pos = positions.get(position);
        scrollToPosition(pos, smoothScroller);
        pendingScroll = true;
    }

    @Override
    public void fetchPage(int page, int limit, ResponseCallback<List<CourseCategory>> responseCallback) {
        // page and limit are ignored, because a single request returns all categories.
        CourseApi.getCourseCategories(new ReqCourseCategory(0), CategoryFragmentResponseCallback.create(this, responseCallback));
    }

    /**
     * On success, and only while not destroyed, this flattens the list, rebuilds the tabs,
     * schedules the initial scroll and posts a LoadingMarker. The given callback is always called,
     * with null items on error or after destruction.
     */
    void onCategoriesLoaded(ResponseCallback<List<CourseCategory>> responseCallback, List<CourseCategory> list, ApiError error) {
            List<CourseCategory> items = null;
            if (error == null && !destroyed) {
                dataLoaded2 = true;
                items = appendItems(list);
                setupTabs();
                scrollToInitialPosition();
                EventBus.getDefault().post(new LoadingMarker());
            }
            responseCallback.onResponse(items, error);
    }

    /**
     * Position 0 is the top of the list, so only later positions get the delayed scroll. Setting
     * both flags makes the idle handler hide the fixed strip and then click the target row.
     */
    final void scrollToInitialPosition() {
        if (position > 0) {
            mRecyclerView.postDelayed(CategoryFragmentRunnable.create(this), 100);
            pendingScroll = true;
            hasPendingTarget = true;
        }
    }

    void scrollToTarget() {
                if (mRecyclerView != null) {
                    scrollToPosition(position, smoothScroller);
                }
    }

    /**
     * Requires mRecyclerView to have a layout manager.
     */
    private void scrollToPosition(int position, RecyclerView.SmoothScroller scroller) {
        scroller.setTargetPosition(position);
        mRecyclerView.getLayoutManager().startSmoothScroll(scroller);
    }

    /**
     * Flattens parents (type 1) and children (type 2) into one row list while rebuilding positions
     * and tabs. index is incremented before it is recorded, so each position is one past the
     * parent's index in the returned list: parent A with two children followed by B gives rows [A,
     * a1, a2, B] and positions [1, 4]. A null list returns an empty list and keeps the old tabs
     * and positions.
     */
    private List<CourseCategory> appendItems(List<CourseCategory> items) {
        List<CourseCategory> wrappItem;
        if (items == null)
            wrappItem = new ArrayList<>();
        else {
            this.positions.clear();
            this.tabs.clear();
            wrappItem = new ArrayList<>();
            int index = 0;
            for (CourseCategory item : items) {
                item.setType(1);
                wrappItem.add(item);
                index += 1;
                positions.add(index);
                tabs.add(new TabBean(item.getName(), getTabIcon((int) item.getCatId())));

                List<CourseCategory> childs = item.getChildData();
                for (CourseCategory item2 : childs) {
                    item2.setType(2);
                    wrappItem.add(item2);
                    index += 1;
                }
            }
        }
        return wrappItem;
    }

    /**
     * Any catId other than 2, 3 or 4 falls through to the first icon; for example, catId 7 gives
     * icon_aqcs.
     */
    private int getTabIcon(int catId) {
        switch (catId) {
            default:
            case 1:
                return R.mipmap.icon_aqcs;
            case 2:
                return R.mipmap.icon_zzl;
            case 3:
                return R.mipmap.icon_lgsw;
            case 4:
                return R.mipmap.icon_ydl;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSuccessEvent(LoginEvent loginEvent) {
        // Reloads the whole list after a successful login.
        if (loginEvent != null && loginEvent.isSuccess()) {
            onRefresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateItemEvent(RecordStats recordStats) {
        // A value of -1 in either limit or offset ends the handler without any change.
        if (adapter3 == null || recordStats == null || recordStats.getLimit() == -1 || recordStats.getOffset() == -1) {
            return;
        }
        // limit is used as the adapter row and offset as the index within that row's cached course
        // list; the row's catId selects the cache entry.
        int pos = recordStats.getLimit();
        int index = recordStats.getOffset();
        long catId = adapter3.getData().get(pos).getCatId();
        List<CourseBean> items = CourseCategoryAdapter.getCourseCache().get(catId);
        // Categories with no cached courses are left unchanged; otherwise the course is marked as
        // studied and all rows are rebound.
        if (items != null) {
            CourseBean dataModel = items.get(index);
            dataModel.setIsStudy(1);
            adapter3.notifyDataSetChanged();

        }

    }
}
