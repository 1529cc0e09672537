/*
 * Base fragment that binds ButterKnife and inflates a shared toolbar against the container in
 * onCreateView, can apply an immersion bar, and supports lazy loading for fragments in pagers.
 * With lazyLoadEnabled set, onCreateView marks the view as created, and both setUserVisibleHint
 * and onViewCreated go through lazyLoad. lazyLoad runs onLazyLoad at most once per instance, and
 * only once the view exists and the fragment is visible. It also provides a reused progress
 * dialog, toasts and login checks, and onDestroy releases the binder, immersion bar and dialog.
 */
package com.melnelio.dwjx;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.flyco.tablayout.SegmentTabLayout;
import com.gyf.barlibrary.ImmersionBar;
import com.melnelio.dwjx.base.server.LoginManager;
import com.melnelio.dwjx.base.util.XLTToast;

public class BaseCompatFragment extends Fragment {

    /**
     * Must be set before onCreateView; otherwise viewCreated is never set and lazyLoad never calls
     * onLazyLoad.
     */
    public boolean lazyLoadEnabled;

    protected boolean initialized = false;

    protected SegmentTabLayout segmentTabLayout;

    protected View actionBarView;

    protected Toolbar toolbar;

    protected TextView titleTextView = null;

    protected ImmersionBar immersionBar;

    /**
     * Set in onCreateView only when lazy loading is on, and never reset.
     */
    private boolean viewCreated;

    /**
     * Set after the first onLazyLoad and never cleared in this class, so later visibility changes
     * do not load again.
     */
    private boolean dataLoaded;

    private ProgressDialog progressDialog;

    /**
     * Set in onDestroy after the progress dialog is dismissed.
     */
    public boolean destroyed;

    private Unbinder unbinder;

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Releases the view bindings, then the immersion bar, then the progress dialog, all before
        // super.onDestroy.
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (immersionBar != null) {
            immersionBar.destroy();
        }
        dismissProgress();
        destroyed = true;
        super.onDestroy();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Bindings and the action bar are resolved against the container, not the fragment's own
        // layout, and only when a container exists.
        if (container != null) {
            unbinder = ButterKnife.bind(this, container);
        }
        if (container != null) {
            initActionBar(container);
        }
        if (lazyLoadEnabled)
            viewCreated = true;
        // Returns whatever the base Fragment gives, which is null unless a subclass overrides this
        // method to supply its own view.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (useImmersionBar()) {
            setupImmersionBar();
        }
        // Covers a fragment that became visible before its view existed, whose earlier load
        // attempt did nothing.
        if (lazyLoadEnabled && getUserVisibleHint()) {
            lazyLoad();
        }
    }

    protected void setupImmersionBar() {
        immersionBar = ImmersionBar.with(this);
        immersionBar.fitsSystemWindows(true).statusBarDarkFont(true).keyboardEnable(true).statusBarColor(R.color.white).navigationBarEnable(true).init();
    }

    protected boolean useImmersionBar() {
        return false;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reapplies the status bar settings when the fragment is shown again after being hidden.
        if (!hidden && immersionBar != null) {
            immersionBar.init();
        }
    }

    /**
     * Does nothing when the view has no vs_action_bar stub.
     */
    protected void initActionBar(View view) {
        final ViewStub viewStub = (ViewStub) view.findViewById(R.id.vs_action_bar);
        if (viewStub != null) {
            viewStub.setLayoutResource(getActionBarLayoutRes());
            actionBarView = viewStub.inflate();
            initActionBarViews(actionBarView);
        }
    }

    /**
     * Does nothing when no action bar was inflated.
     */
    protected void hideActionBar() {
        if (actionBarView != null) {
            actionBarView.setVisibility(View.GONE);
        }
    }

    protected void showActionBar() {
        if (actionBarView != null) {
            actionBarView.setVisibility(View.VISIBLE);
        }
    }

    protected void initActionBarViews(View actionBarView) {
        if (actionBarView != null) {

            final int titleResId = getTitleRes();
            // The title is set only for a resource above 0, and only when the inflated bar
            // contains tv_toolbar_title.
            if (titleResId > 0) {
                /*set title*/
                titleTextView = (TextView) actionBarView.findViewById(R.id.tv_toolbar_title);
                if (titleTextView != null) {
                    titleTextView.setText(titleResId);
                }
            }

            /*segment tab*/
            segmentTabLayout = (SegmentTabLayout) actionBarView.findViewById(R.id.segment_tab_layout);

            toolbar = (Toolbar) actionBarView.findViewById(R.id.toolbar);
            if (toolbar != null) {
                final int navigationIconRes = getNavigationIconRes();
                if (navigationIconRes > 0) {
                    toolbar.setNavigationIcon(navigationIconRes);
                    toolbar.setNavigationOnClickListener(v -> navigateBack());
                }

                final int menuRes = getMenuRes();
                if (menuRes > 0) {
                    toolbar.inflateMenu(menuRes);
                    toolbar.setOnMenuItemClickListener(item -> {
                        handleMenuItem(item);
                        return true;
                    });
                }
            }
        }
    }

    protected int getActionBarLayoutRes() {
        return R.layout.global_app_bar;
    }

    protected int getTitleRes() {
        return R.string.app_name;
    }

    protected int getMenuRes() {
        return 0;
    }

    protected void handleMenuItem(MenuItem item) {
    }

    /**
     * Finishes the host activity, not just this fragment; nothing happens when the fragment is
     * detached.
     */
    protected void navigateBack() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * Default 0, so fragments get no navigation icon or back listener unless they override this.
     */
    protected int getNavigationIconRes() {
        return 0;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible tries to load; becoming invisible calls onLazyUnload every time. A hint
        // that arrives before onCreateView loads nothing yet; onViewCreated retries the load.
        if (lazyLoadEnabled) {
            if (getUserVisibleHint()) {
                lazyLoad();
            } else {
                onLazyUnload();
            }
        }
    }

    /**
     * Both conditions are needed: a call before the view exists does nothing, and once data is
     * loaded it is not fetched again.
     */
    protected void lazyLoad() {
        if (viewCreated && !dataLoaded) {
            onLazyLoad();
            dataLoaded = true;
        }
    }

    protected void onLazyLoad() {
    }

    protected void onLazyUnload() {
    }

    public void showLongToast(String msg) {

        XLTToast.makeText(getContext(), msg, Toast.LENGTH_LONG).show();

    }

    public void showShortToast(String msg) {
        XLTToast.makeText(LsgApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Only a positive uid counts as logged in; 0 and negative values do not.
     */
    protected boolean isLoggedIn() {
        final long xltId = LoginManager.getUserInfo2().getUid();
        return xltId > 0;
    }

    /**
     * True only when the stored groupkey equals 2.
     */
    public boolean isSpecialGroup() {
        return LoginManager.getUserInfo2().groupkey == 2;
    }

    /**
     * The message is applied only when the dialog is first created, so later calls show it again
     * with the first message. Touching outside the dialog does not cancel it.
     */
    public void showProgress(String message) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getContext());
            progressDialog.setMessage(message);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
        } else {
            progressDialog.show();
        }
    }

    /**
     * Keeps the dialog instance so showProgress can reuse it.
     */
    public void dismissProgress() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }


    /**
     * True once onLazyLoad has run.
     */
    public boolean isDataLoaded() {
        return dataLoaded;
    }
}
