/*
 * Shows one course category as a two-column grid under a header holding the category title, a
 * search link and an ad banner, in one of two modes. When the host implements CourseListView the
 * fragment works as a picker: taps select courses into the host, and VIP courses are blocked for
 * non-VIP users. Otherwise a tap opens the course. courseType from the arguments sets the title,
 * the banner category, the request and whether selection is enabled. Type 0 loads at once, while
 * other types wait for the lazy load, and EventBus events refresh the list or mark a course as
 * studied.
 */
package com.melnelio.dwjx.ui.course;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.youth.banner.Banner;
import com.melnelio.dwjx.BasePagingFragment;
import com.melnelio.dwjx.R;
import com.melnelio.dwjx.base.server.LoginManager;
import com.melnelio.dwjx.base.server.ResponseCallback;
import com.melnelio.dwjx.holder.BooleanHolder;
import com.melnelio.dwjx.holder.LoginEvent;
import com.melnelio.dwjx.holder.RecordStats;
import com.melnelio.dwjx.server.CourseApi;
import com.melnelio.dwjx.server.bean.course.CourseBean;
import com.melnelio.dwjx.server.bean.course.req.ReqCourseList;
import com.melnelio.dwjx.ui.WebViewActivity;
import com.melnelio.dwjx.ui.course.adapter.CourseSelectAdapter;
import com.melnelio.dwjx.ui.course.callback.CourseListView;
import com.melnelio.dwjx.ui.course.helper.AdBannerHelper;
import com.melnelio.dwjx.ui.course.helper.CourseEnterController;
import com.melnelio.dwjx.util.UIHelper;
import com.melnelio.dwjx.widget.SpacesCourseDecoration;
import com.melnelio.dwjx.widget.dialog.TipsDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CourseOtherCategoryFragment extends BasePagingFragment<CourseBean> {

    private static final String ARG_TYPE = "type";

    @BindView(R.id.rv)
    RecyclerView mRecyclerView;

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipeRefreshLayout;

    CourseSelectAdapter courseAdapter;
    Banner banner;

    /**
     * Set from the arguments, defaulting to 3 when the key is absent.
     */
    private int courseType;
    /**
     * Set only as a side effect of getTitleByType; types other than 0, 2 and 3 leave it at 0.
     */
    private int categoryId;

    String title;

    /**
     * Public and null by default; when it is set before onViewCreated, the grid shares this pool
     * and recycles children on detach.
     */
    public RecyclerView.RecycledViewPool recycledViewPool;

    /**
     * Non-null only when the host implements CourseListView; its presence switches the fragment
     * into picker mode throughout.
     */
    CourseListView listener;
    CourseEnterController presenter;

    /**
     * Built once in onCreate and shown when a non-VIP user picks a paid course in picker mode.
     */
    TipsDialog vipTipsDialog;

    public static CourseOtherCategoryFragment newInstance(int type) {
        CourseOtherCategoryFragment fragment = new CourseOtherCategoryFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof CourseListView) {
            listener = (CourseListView) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only one page is loaded, and loading waits for the lazy hook unless onActivityCreated
        // starts it.
        loadMoreEnabled = false;
        lazyLoadEnabled = true;
        // getArguments is not null-checked, so the fragment must be created through newInstance.
        courseType = getArguments().getInt(ARG_TYPE, 3);

        vipTipsDialog = TipsDialog.newInstance()
                .setMsg(getContext().getString(R.string.select_vip_course_tips))
                .setOnClickRightBtnListener(CourseOtherCategoryRightClickListener.create(this));

        presenter = new CourseEnterController(this);
        EventBus.getDefault().register(this);
    }

    /**
     * Opens the charge page URL from the logged-in user's info in a web view.
     */
    void onVipTipsRightClick(View v) {
        WebViewActivity.startWithUrl(getContext(),
                        LoginManager.getUserInfo2().charge_h5url);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_course_other_category, container, false);
        super.onCreateView(inflater, rootView, savedInstanceState);

        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility can change before the header is built, hence the banner null check; auto-play
        // runs only while the page is visible.
        if (banner != null) {
            if (!isVisibleToUser) {
                banner.stopAutoPlay();
            } else {
                banner.startAutoPlay();
            }
        }
        // In picker mode, becoming visible redraws all rows from the current data.
        if (isVisibleToUser && listener != null && courseAdapter != null) {
            courseAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Must run first, because besides the title it sets categoryId, which the banner loads in
        // onLazyLoad and onAfterRefresh use.
        title = getTitleByType();
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new SpacesCourseDecoration(getResources()
                .getDimensionPixelOffset(R.dimen.space_3_0)));
        // A shared pool is used only when one was supplied; recycling children on detach returns
        // their views to that pool.
        if (recycledViewPool != null) {
            layoutManager.setRecycleChildrenOnDetach(true);
            mRecyclerView.setRecycledViewPool(recycledViewPool);
        }

        courseAdapter = new CourseSelectAdapter();
        // Selection is off for type 0, checkboxes show only in picker mode, and several courses
        // may be selected at once.
        courseAdapter.setSelectEnabled(courseType != 0);
        courseAdapter.setShowCheckbox(listener != null);
        courseAdapter.setSingleMode(false);

        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                CourseBean item = courseAdapter.getItem(position);
                if (item != null) {
                    if (listener != null) {
                        // In picker mode, a non-VIP user picking a course whose isPay is not 0, in
                        // a type other than 0, gets the VIP dialog. For example, type 2 with isPay
                        // 1 shows it, and type 0 never does.
                        if (!LoginManager.getUserInfo2().isVip() && courseType != 0 && item.getIsPay() != 0) {
                            UIHelper.showDialogAllowingStateLoss((AppCompatActivity) getActivity(), vipTipsDialog, "tips_dialog");
                        } else {
                            listener.setCourseSelected(item, item.getCatType() == 1);
                            // The header count is added to the tapped position before toggling,
                            // e.g. position 3 with one header gives 4.
                            courseAdapter.toggleItem(item, courseAdapter.getHeaderLayoutCount() + position, true);
                        }
                    } else {
                        // Outside picker mode the course opens with the category type and the
                        // tapped position.
                        presenter.enterCourseWithIndex(item, -1, position, courseType, 0);
                    }
                }
            }
        });

        // The header is inflated without a parent and added to the adapter, so it sits inside the
        // grid's list.
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.header_course_other, null);
        ((TextView) headerView.findViewById(R.id.tv_title)).setText(title);
        headerView.findViewById(R.id.tv_search).setOnClickListener(CourseOtherCategoryClickListener.create(this));
        banner = (Banner) headerView.findViewById(R.id.banner);
        courseAdapter.addHeaderView(headerView);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Type 0 loads as soon as the activity exists rather than waiting for the lazy hook.
        if (courseType == 0) {
            onLazyLoad();
        }
    }

    /**
     * Search opens only outside picker mode.
     */
    final void openSearch() {
        if (listener == null) {
            CourseSearchActivity.start(getContext());
        }
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // List paging and the banner start together on the first load, and the banner call is told
        // whether the fragment is outside picker mode.
        setupList(mRecyclerView, mSwipeRefreshLayout, courseAdapter);
        AdBannerHelper.setupImageLoader(banner);
        AdBannerHelper.loadBannerAdsWithListener(banner, categoryId, listener == null, presenter);
    }

    private String getTitleByType() {
        String result = "";
        // Types 0, 2 and 3 map to a title and a banner category id; any other type gives an empty
        // title and leaves categoryId at 0.
        switch (courseType) {
            case 0:
                result = "免费";
                categoryId = 8;
                break;
            case 2:
                result = "益智类";
                categoryId = 7;
                break;
            case 3:
                result = "测试类";
                categoryId = 6;
                break;
        }
        return result;
    }

    @Override
    public void fetchPage(int page, int pageSize, ResponseCallback<List<CourseBean>> callback) {
        // Builds a fresh request on each call. Type 0 asks for non-VIP courses with no category
        // filter, and other types filter by courseType and ask for VIP courses. page and pageSize
        // are not set, which fits the single-page setup.
        ReqCourseList req = new ReqCourseList();
        if (courseType != 0) {
            req.catType.add(courseType);
            req.isVipCourse = true;
        } else {
            req.isVipCourse = false;
        }

        CourseApi.getCourseList(req, callback);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Banner resources are released before unregistering.
        if (banner != null) {
            banner.releaseBanner();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onAfterRefresh() {
        super.onAfterRefresh();
        // Each refresh also reloads the banner ads for the same category.
        AdBannerHelper.loadBannerAdsWithListener(banner, categoryId, listener == null, presenter);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshListEvent(BooleanHolder refreshList) {
        // Any non-null holder refreshes; its boolean value is not read.
        if (refreshList != null) {
            onRefresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSuccessEvent(LoginEvent loginEvent) {
        if (loginEvent != null) {
            if (loginEvent.isSuccess()) {
                onRefresh();
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateItemEvent(RecordStats record) {
        if (courseAdapter != null) {
            // The record's count is compared to courseType, so only the fragment of that type
            // updates; an offset or count of -1 means no update.
            if (record != null && record.getOffset() != -1 && record.getCount() != -1) {
                int position = record.getOffset();
                // The offset must be below the data size; the item is then marked studied and
                // every row is redrawn.
                if (position < courseAdapter.getData().size() && record.getCount() == courseType) {
                    courseAdapter.getData().get(position).setIsStudy(1);
                    courseAdapter.notifyDataSetChanged();
                }
            }
        }
    }
}
