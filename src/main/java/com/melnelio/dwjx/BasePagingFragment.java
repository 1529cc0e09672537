/*
 * Base fragment for paged lists in a RecyclerView with pull-to-refresh and load-more. The subclass
 * is its own PagedFetcher: onCreate points dataSource at this, and each request asks for a page
 * number with a page size of 20 and gets items or an ApiError back in a callback. setupList wires
 * the list, refresh layout, state views and adapter, then loads page 1. Refresh restarts at page
 * 1, load-more advances currentPage, and failures restore the page number from lastPage. A page
 * with fewer than 20 items counts as the last and ends load-more.
 */
package com.melnelio.dwjx;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnelio.dwjx.base.server.ApiError;
import com.melnelio.dwjx.server.PagedFetcher;

import java.util.List;

public abstract class BasePagingFragment<T> extends BaseEmptyFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, PagedFetcher<T> {

    public BaseQuickAdapter<T, ? extends BaseViewHolder> adapter;

    SwipeRefreshLayout swipeRefreshLayout;

    private PagedFetcher<T> dataSource;

    private RecyclerView recyclerView;

    protected boolean autoLoadOnBind = true;

    protected boolean loadMoreEnabled = true;

    /**
     * Pages are numbered from 1.
     */
    private final int startPage = 1;

    /**
     * A page shorter than this marks the end of the list in appendItems.
     */
    private final int pageSize = 20;

    /**
     * Page most recently requested; lastPage holds the value from before the request, so a failure
     * can roll back.
     */
    int currentPage = 1;

    int lastPage;

    private boolean refreshRequested;

    /**
     * When false, an empty first page shows the content view instead of the empty view.
     */
    boolean emptyViewEnabled = true;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate, so setupList and any load must come after it.
        dataSource = this;
    }

    protected final void setupList(RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout,
                                   BaseQuickAdapter<T, ? extends BaseViewHolder> quickAdapter) {
        setupList(recyclerView, swipeRefreshLayout, quickAdapter, true);
    }

    protected final void setupList(RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout,
                                   BaseQuickAdapter<T, ? extends BaseViewHolder> quickAdapter, boolean addEmptyView) {
        // Order matters: the recycler view must be stored before setupAdapter binds to it, and the
        // refresh layout and state holder must exist before loadFirstPage, whose short-page path
        // reads the refresh layout.
        setupRecyclerView(recyclerView);
        setupRefresh(swipeRefreshLayout, addEmptyView);
        setupAdapter(quickAdapter);
        if (autoLoadOnBind) {
            loadFirstPage();
        }

    }

    protected void setupRefresh(SwipeRefreshLayout swipeRefreshLayout, boolean addEmptyView) {
        if (swipeRefreshLayout != null) {
            this.swipeRefreshLayout = swipeRefreshLayout;
            this.swipeRefreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
            // Places the spinner 24 dp from the top, converted with the screen density; at density
            // 3 that is 72 px.
            this.swipeRefreshLayout
                    .setProgressViewOffset(false, 0,
                            (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));

            this.swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                    android.R.color.holo_red_light,
                    android.R.color.holo_orange_light,
                    android.R.color.holo_green_light);

            swipeRefreshLayout.setOnRefreshListener(this);

            // The refresh layout becomes the data view that the loading, empty and error states
            // replace.
            if (addEmptyView) {
                addEmptyView(this.swipeRefreshLayout);
            }
        } else {
            throw new NullPointerException("SwipeRefreshLayout not null");
        }
    }

    protected void setupRecyclerView(RecyclerView recyclerView) {
        if (recyclerView != null) {
            this.recyclerView = recyclerView;
            // A layout manager the caller already set is kept.
            if (this.recyclerView.getLayoutManager() == null) {
                this.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            }
        } else {
            throw new NullPointerException("RecyclerView not null");
        }
    }

    protected void setupAdapter(BaseQuickAdapter<T, ? extends BaseViewHolder> quickAdapter) {
        if (quickAdapter != null) {
            adapter = quickAdapter;
            adapter.openLoadAnimation();
            adapter.setOnLoadMoreListener(this);
            // Binds only if the recycler view has no adapter yet; otherwise the adapter it holds
            // stays attached.
            if (recyclerView.getAdapter() == null) {
                adapter.bindToRecyclerView(recyclerView);
            }
        } else {
            throw new NullPointerException("quickAdapter not null");
        }
    }

    protected final void loadFirstPage() {

        // The loading state appears only if the state holder exists, that is, when setupList was
        // given addEmptyView true.
        showLoadingView();
        currentPage = startPage;
        dataSource.fetchPage(currentPage, pageSize, this::handleFirstPageResponse);
    }

    /**
     * A short page, fewer than 20 items, is added by appendItems, which also ends load-more; a
     * full page is added here and load-more stays open. Example: 20 items leave the list loadable,
     * while 7 items end it. An error shows the error state and its message as a toast.
     */
    protected void handleFirstPageResponse(List<T> items, ApiError error) {
        if (error == null) {
            if (items != null && !items.isEmpty()) {
                showContentView();
                adapter.getData().clear();
                if (!appendItems(items)) {
                    adapter.getData().addAll(items);
                    adapter.loadMoreComplete();
                    adapter.notifyDataSetChanged();
                }
            } else if (emptyViewEnabled) {
                showEmptyView();
            } else {
                showContentView();
            }
        } else {
            showErrorView();
            showShortToast(error.getErrorMessage());
        }
    }

    @Override
    public void onRefresh() {
        // A refresh always restarts at page 1; if it fails, the previous page number is restored.
        lastPage = currentPage;
        currentPage = 1;
        // On success the old items are replaced by the new page; on an error or a null list the
        // page number rolls back and only the spinner stops.
        dataSource.fetchPage(currentPage, pageSize, (items, error) -> {
            if (error == null && items != null) {
                if (items.isEmpty() && emptyViewEnabled) {
                    showEmptyView();
                } else {
                    showContentView();
                }
                adapter.getData().clear();
                if (!appendItems(items)) {
                    adapter.getData().addAll(items);
                    adapter.notifyDataSetChanged();
                    swipeRefreshLayout.setRefreshing(false);
                    adapter.loadMoreComplete();
                } else {
                    swipeRefreshLayout.setRefreshing(false);
                }
            } else {
                currentPage = lastPage;
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        // Called as soon as fetchPage returns, without waiting for the callback.
        onAfterRefresh();
    }


    @Override
    public void onLoadMoreRequested() {

        // With load-more turned off, the adapter is told loading is complete and that no more data
        // exists; post defers this to a later main-thread pass instead of running it inside the
        // adapter's callback.
        if (!loadMoreEnabled) {
            recyclerView.post(() -> {
                adapter.loadMoreComplete();
                adapter.loadMoreEnd();
            });
        } else {
            // Example: with currentPage 3, lastPage becomes 3 and page 4 is requested; if that
            // fails, handleMoreResponse sets currentPage back to 3.
            lastPage = currentPage;
            currentPage++;
            dataSource.fetchPage(currentPage, pageSize, this::handleMoreResponse);
        }


    }

    protected void handleMoreResponse(List<T> items, ApiError error) {
        if (error == null) {
            // A full page of 20 is appended here and leaves load-more open; a shorter page is
            // appended by appendItems, which ends load-more.
            if (!appendItems(items)) {
                adapter.addData(items);
                adapter.loadMoreComplete();
            }
        } else {
            // restore the page number so the failed page is requested again
            currentPage = lastPage;
            adapter.loadMoreFail();
        }
    }

    /** The next-page request is the load-more request. */
    protected void handleNextPageResponse(List<T> items, ApiError error) {
        handleMoreResponse(items, error);
    }

    public void reloadData() {
        onReload(null);
    }

    @Override
    public void onReload(View view) {
        // A reload always starts over at page 1 and shows the loading state.
        refreshRequested = true;
        loadFirstPage();
    }


    protected void onAfterRefresh() {

    }

    /**
     * Returns true when the page is shorter than pageSize, after adding it, ending load-more and
     * stopping a running refresh spinner; a full page is left for the caller to add. An empty page
     * counts as short.
     */
    private boolean appendItems(List<T> items) {
        boolean appended = false;
        if (items.size() < pageSize) {
            adapter.addData(items);
            adapter.loadMoreEnd();
            if (swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(false);
            }
            appended = true;
        }
        return appended;
    }


    /**
     * Read by the first-page and refresh handlers, so it affects the next response they handle.
     */
    public void setEmptyViewEnabled(boolean enabled) {
        emptyViewEnabled = enabled;
    }
}
