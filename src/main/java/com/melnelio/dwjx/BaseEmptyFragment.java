/*
 * Base fragment that adds loading, empty and error state views next to a data view. onCreateView
 * remembers the container, and addEmptyView later uses it as the parent for the failure layout.
 * The given view is wrapped in a LoadingViewHolder whose reload clicks reach the subclass's
 * onReload. The holder is built only once, and an empty-state image or text set before that is
 * applied at build time. The show methods do nothing before the holder exists, except
 * showViewState.
 */
package com.melnelio.dwjx;

import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melnelio.dwjx.base.widget.LoadingViewHolder;

public abstract class BaseEmptyFragment extends BaseCompatFragment {

    private LoadingViewHolder loadingViewHolder;
    /**
     * 0 keeps the holder's default; read only when the holder is created.
     */
    private int emptyImageRes;
    private int emptyTextRes;
    /**
     * Container captured in onCreateView; null until then.
     */
    private ViewGroup contentParent;

    /**
     * Call after onCreateView, because the parent used is the container captured there.
     */
    public void addEmptyView(View contentView) {
        addEmptyViewToGroup(contentParent, contentView);
    }

    public void addEmptyViewToGroup(ViewGroup parent, View dataParent) {
        // Only the first call builds the holder; later calls, even with other views, do nothing.
        if (loadingViewHolder == null) {
            View contentView = LayoutInflater.from(getContext()).inflate(R.layout.load_fail_view, null);
            contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            loadingViewHolder = new LoadingViewHolder(dataParent, contentView,
                    v -> onReload(v),
                    v -> onReload(v));

            if (emptyTextRes != 0) {
                loadingViewHolder.setEmptyText(emptyTextRes);
            }

            if (emptyImageRes != 0) {
                loadingViewHolder.setEmptyImage(emptyImageRes);
            }

            // A null parent leaves the state layout out of the hierarchy, although the holder is
            // still created.
            if (parent != null) {
                parent.addView(contentView);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Stored before the base class binds views and inflates the action bar.
        contentParent = container;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public abstract void onReload(View view);




    public void showLoadingView() {
        if (loadingViewHolder != null) {
            loadingViewHolder.showView(LoadingViewHolder.STATE_LOADING);
        }
    }

    public void showContentView() {
        if (loadingViewHolder != null) {
            loadingViewHolder.showView(LoadingViewHolder.STATE_CONTENT);
        }
    }

    public void showErrorView() {
        if (loadingViewHolder != null) {
            loadingViewHolder.showView(LoadingViewHolder.STATE_ERROR);
        }
    }

    public void showEmptyView() {
        if (loadingViewHolder != null) {
            loadingViewHolder.showView(LoadingViewHolder.STATE_EMPTY);
        }
    }

    /**
     * Takes effect only if called before the holder is built by addEmptyViewToGroup; the same
     * holds for setEmptyTextRes.
     */
    protected void setEmptyImageRes(@DrawableRes int emptyImageRes) {
        this.emptyImageRes = emptyImageRes;
    }

    protected void setEmptyTextRes(@StringRes int emptyTextRes) {
        this.emptyTextRes = emptyTextRes;
    }

    /**
     * Unlike the other show methods this one has no null check, so the holder must already exist.
     */
    public void showViewState(int type) {
        loadingViewHolder.showView(type);
    }

    /**
     * True only when the holder exists and reports a data layout.
     */
    protected boolean hasDataLayout() {
        return loadingViewHolder != null && loadingViewHolder.getmDataLayout() != null;
    }

    public void setShowErrorIcon(boolean show) {
        if(loadingViewHolder!=null) {
            loadingViewHolder.setShowIvLoadingError(show);
        }
    }
}
