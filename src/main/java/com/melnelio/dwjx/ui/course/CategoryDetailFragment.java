/*
 * Lists a category's courses in a RecyclerView, with an optional WebView header that loads the
 * category's intro URL. The category is either passed in parcelled by newInstance and shown at
 * once in onViewCreated, or only its id is given and the course list is loaded through fetchPage
 * and handleCategoryResponse. The host must be a CategoryDetailActivity: scrolling calls its
 * selectTab, and the header calls its showContentView. The web page's JavaScript calls resize to
 * size the header, which then scrolls by scrollState. EventBus events mark a course as studied or
 * refresh the list after login.
 */
package com.melnelio.dwjx.ui.course;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.melnelio.dwjx.BasePagingFragment;
import com.melnelio.dwjx.R;
import com.melnelio.dwjx.base.server.ApiError;
import com.melnelio.dwjx.base.server.LoginManager;
import com.melnelio.dwjx.base.server.ResponseCallback;
import com.melnelio.dwjx.holder.LoginEvent;
import com.melnelio.dwjx.holder.RecordStats;
import com.melnelio.dwjx.server.CourseApi;
import com.melnelio.dwjx.server.bean.course.CourseBean;
import com.melnelio.dwjx.server.bean.course.CourseCategory;
import com.melnelio.dwjx.ui.course.adapter.CourseViewHolder;
import com.melnelio.dwjx.ui.course.helper.CourseEnterController;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CategoryDetailFragment
        extends BasePagingFragment<CourseBean> {

    /**
     * Set from arguments or from a fetched response; the header, colours and adapter data are all
     * taken from it.
     */
    CourseCategory category;
    /**
     * fetchPage reads this id; onViewCreated overwrites it with the parcelled category's catId so
     * that refreshes load that same category.
     */
    private long courseId;
    private CategoryDetailActivity activity;

    public static CategoryDetailFragment newInstanceById(long id) {
        CategoryDetailFragment fragment = new CategoryDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host is any other activity.
        this.activity = (CategoryDetailActivity) context;
    }

    public CategoryDetailFragment() {
        // Required empty public constructor
    }

    public static CategoryDetailFragment newInstance(CourseCategory category) {
        CategoryDetailFragment fragment = new CategoryDetailFragment();
        Bundle args = new Bundle();
        args.putParcelable("param", category);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads both keys: an id-only fragment leaves category null, and a parcelled one leaves
        // courseId at 0 until onViewCreated.
        if (getArguments() != null) {
            courseId = getArguments().getLong("id");
            category = getArguments().getParcelable("param");
        }

        // The whole category arrives in one response, so paging past the first load is turned off.
        loadMoreEnabled = false;
        // Registered here and unregistered in onDestroy, so events reach the fragment for its
        // whole created lifetime, even while its view is gone.
        EventBus.getDefault().register(this);

        presenter = new CourseEnterController(this);
    }

    CourseEnterController presenter;

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.fragment_category_detail, container, false);
        // Hands the inflated root to the base class as its container, and returns that same root.
        super.onCreateView(inflater, view, savedInstanceState);
        return view;
    }

    @BindView(R.id.rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipeRefreshLayout;

    CourseAdapter adapter2;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        adapter2 = new CourseAdapter();
        adapter2.setOnItemClickListener(CategoryDetailItemClickListener.create(this));

        // A parcelled category is shown at once; otherwise setupList is used, and the data arrives
        // through fetchPage.
        if (this.category != null) {
            this.courseId = category.getCatId();
            setupRecyclerView(mRecyclerView);
            setupRefresh(mSwipeRefreshLayout, false);
            setupAdapter(adapter2);
            refreshAdapterData();
            setupHeaderWebView();
            applyColors();
        } else {
            setupList(mRecyclerView, mSwipeRefreshLayout, adapter2);
        }
    }

    /**
     * Items that getItem returns as null are ignored; otherwise the course is opened through the
     * controller with the fixed arguments shown.
     */
    void onItemClick(BaseQuickAdapter quickAdapter, View itemView, int position) {
            CourseBean item = (CourseBean) adapter2.getItem(position);
            if (item != null) {
                presenter.enterCourseWithIndex(item, -1, position, -1, 3);
            }
    }

    @Override
    public void fetchPage(int pageIndex, int pageSize, ResponseCallback<List<CourseBean>> callback) {
        // pageIndex and pageSize are ignored; each call fetches the whole category by courseId.
        CourseApi.getCategoryCourses(courseId, CategoryDetailFragmentResponseListener.create(this, callback));
    }

    /**
     * On success it rebuilds the rows, header and colours before handing the course list to the
     * paging callback. When detached (getContext() null), it reports null data with whatever error
     * came back, which may itself be null.
     */
    void handleCategoryResponse(ResponseCallback<List<CourseBean>> callback, CourseCategory result, ApiError error) {
            if (error == null && getContext() != null) {
                category = result;
                refreshAdapterData();
                setupHeaderWebView();
                applyColors();
                callback.onResponse(category.getCourseList(), null);
            } else {
                callback.onResponse(null, error);
            }
    }

    private ViewGroup headerView;
    WebView webView;

    final void setupHeaderWebView() {
        // When there is no usable intro URL there is no header, but the host's content view still
        // has to be shown.
        if (isIntroUrlInvalid()) {
            activity.showContentView();
            return;
        }

        // Built only once, so later refreshes neither add a second header nor reload the page.
        if (headerView == null) {
            headerView = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.header_webview, null);
            webView = (WebView) headerView.findViewById(R.id.webview);


            // Exposes this fragment to the page as "App"; only @JavascriptInterface methods such
            // as resize can be called from it.
            webView.addJavascriptInterface(this, "App");
            WebSettings webSettings = webView.getSettings();
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setJavaScriptEnabled(true);


            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Every link is loaded inside this WebView instead of leaving the app.
                    view.loadUrl(url);
                    return true;
                }

                @Override
                public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                    super.onPageStarted(webView, s, bitmap);

                }

                @Override
                public void onReceivedError(WebView webView, int i, String s, String s1) {
                    super.onReceivedError(webView, i, s, s1);

                }

                @Override
                public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                    super.onReceivedError(webView, webResourceRequest, webResourceError);
                    // Forwards the request-based error to the older code/description/URL overload.
                    onReceivedError(webView, webResourceError.getErrorCode(), webResourceError.getDescription().toString(),
                            webResourceRequest.getUrl().toString());
                }

                @Override
                public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                    // Any SSL error cancels the load.
                    sslErrorHandler.cancel();
                }

                @Override
                public void onPageFinished(WebView webView, String s) {
                    super.onPageFinished(webView, s);
                }
            });

            adapter2.addHeaderView(headerView);
            webView.loadUrl(category.getIntroUrl());

            activity.showContentView();
        }
    }

    @JavascriptInterface
    public void resize(float width, float height) {
        // JavaScript calls this on a non-UI thread, so the view work is posted to the UI thread,
        // and it is skipped once the fragment is detached.
        if (getActivity() != null) {
            getActivity().runOnUiThread(CategoryDetailRunnable.create(this, height));
        }
    }

    /**
     * The height from the page is multiplied by the screen density: 300 at density 2.0 gives 600
     * px, with the width set to the full screen width.
     */
    void applyHeaderHeight(float height) {
                webView.setLayoutParams(new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels,
                        (int) (getResources().getDisplayMetrics().density * height)));
                scrollAfterResize();
    }

    /**
     * Set by the host through setScrollState; 0 scrolls to the top after a resize, and anything
     * above 0 scrolls to the course list.
     */
    private int scrollState = 0;

    final void scrollAfterResize() {
        if (scrollState > 0) {
            smoothScrollToCourseList();
        } else {
            scrollToTop();
        }
    }

    /**
     * Replaces the rows with the category's course list; a scroll listener is also added on each
     * call.
     */
    final void refreshAdapterData() {
        adapter2.getData().clear();
        adapter2.addData(category.getCourseList());

        mRecyclerView.addOnScrollListener(new ScrollListener());
    }

    /**
     * The URL is invalid when it is empty or does not match the pattern, which accepts http, https
     * or ftp schemes in any letter case, followed by host and path characters and an optional
     * query.
     */
    private boolean isIntroUrlInvalid() {
        return (TextUtils.isEmpty(category.getIntroUrl())
                || !category.getIntroUrl().matches(
                "^([hH][tT]{2}[pP]:/*|[hH][tT]{2}[pP][sS]:/*|[fF][tT][pP]:/*)(([A-Za-z0-9-~]+).)+([A-Za-z0-9-~\\/])+(\\?{0,1}(([A-Za-z0-9-~]+\\={0,1})([A-Za-z0-9-~]*)\\&{0,1})*)$"));
    }

    /**
     * startColor and endColor are filled in by applyColors; endColor is read while rows bind, and
     * stays null until that has run.
     */
    static class CourseAdapter extends BaseQuickAdapter<CourseBean, CourseViewHolder> {
        private String startColor;
        private String endColor;

        @Override
        protected void convert(CourseViewHolder helper, CourseBean item) {
            bindCourseItem(helper, item);
        }

        private CourseAdapter() {
            super(R.layout.item_category_detail, new ArrayList<>());
        }

        protected void bindCourseItem(CourseViewHolder holder, CourseBean item) {

            // A row is locked only for a paid course (isPay not 0) when the logged-in user is not
            // a VIP.
            boolean enable = true;
            if (item.getIsPay() != 0 && !LoginManager.getUserInfo2().isVip()) {
                enable = false;
            }

            // A studied course shows the studied icon and endColor text, even when locked;
            // otherwise an unlocked course gets the study icon and dark text, and a locked one
            // gets the lock icon and grey text.
            holder.setGone(R.id.tv_studied, item.getIsStudy() != 1)
                    .setText(R.id.tv_number, String.valueOf(item.getOrderNum()))
                    .setText(R.id.tv_name, item.getCourseName())
                    .setImageResource(
                            R.id.iv_course_status,
                            item.getIsStudy() == 1
                                    ? R.mipmap.studied_icon
                                    : enable ? R.mipmap.study_icon : R.mipmap.lock_icon)
                    .setTextColor(
                            R.id.tv_name,
                            item.getIsStudy() == 1
                                    ? holder.parseColorValue(endColor)
                                    : enable
                                    ? mContext.getResources().getColor(R.color.main_text_333333)
                                    : mContext.getResources().getColor(R.color.main_text_787878)
                    );

            float radiusSize = mContext.getResources().getDimension(R.dimen.radius_size_3);
            holder.setRoundedBackground(R.id.tv_number,
                    new float[]{radiusSize, radiusSize, radiusSize, radiusSize, radiusSize, radiusSize, radiusSize, radiusSize},
                    pickBadgeColor(holder, item, enable));

            holder.setRoundedBackground(R.id.rl_course_status,
                    new float[]{0, 0, radiusSize, radiusSize, radiusSize, radiusSize, 0, 0},
                    pickBadgeColor(holder, item, enable));
        }

        private int pickBadgeColor(CourseViewHolder holder, CourseBean item, boolean enable) {
            // Grey is used only for a course that is both unstudied and locked; every other row
            // uses endColor.
            return item.getIsStudy() != 1 && !enable
                    ? holder.parseColorValue("#aaaaaa")
                    : holder.parseColorValue(endColor);
        }

        private void setStartColor(String color) {
            this.startColor = color;
        }

        private void setEndColor(String color) {
            this.endColor = color;
        }
    }

    /**
     * rgb1 goes to startColor and rgb2 to endColor, which the rows use for their text and badges.
     */
    final void applyColors() {
        adapter2.setStartColor(category.getRgb1());
        adapter2.setEndColor(category.getRgb2());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateStatusEvent(RecordStats stats) {
        if (stats != null) {
            // The offset is used directly as an index into the adapter's data list; negative
            // offsets are ignored.
            int index = stats.getOffset();

            if (this.adapter2 != null && index >= 0) {
                ((CourseBean) adapter2.getData().get(index)).setIsStudy(1);
                adapter2.notifyDataSetChanged();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshList(LoginEvent loginEvent) {
        if (loginEvent != null) {
            // The base refresh fetches the list again, so each row's lock state is worked out
            // again for the newly logged-in user.
            onRefresh();
        }
    }

    private class ScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // Assumes a LinearLayoutManager. With one header, a first visible position of 0
            // selects tab 0, and 1 or more selects tab 1.
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int index = layoutManager.findFirstVisibleItemPosition();

            if (index < adapter2.getHeaderLayoutCount()) {
                activity.selectTab(0);
            } else {
                activity.selectTab(1);
            }
        }
    }

    public void scrollToTop() {
        mRecyclerView.smoothScrollToPosition(0);
    }

    /**
     * SNAP_TO_START lines the target item up with the top of the list, instead of scrolling it
     * only until it is visible.
     */
    public class TopSmoothScroller extends LinearSmoothScroller {

        TopSmoothScroller(Context context) {
            super(context);
        }

        @Override
        protected int getHorizontalSnapPreference() {
            return SNAP_TO_START;
        }

        @Override
        protected int getVerticalSnapPreference() {
            return SNAP_TO_START;
        }
    }


    /**
     * The target is the first course row, right after the headers: position 1 with the web header,
     * 0 without it.
     */
    public void smoothScrollToCourseList() {
        TopSmoothScroller scroller = new TopSmoothScroller(getActivity());
        scroller.setTargetPosition(adapter2.getHeaderLayoutCount());
        mRecyclerView.getLayoutManager().startSmoothScroll(scroller);
    }

    public void setScrollState(int scrollState) {
        this.scrollState = scrollState;
    }
}
