/*
 * Base activity that swaps a content view for loading, empty and error states.
 * addEmptyViewToContain builds a LoadingViewHolder once, inflating the failure layout at full size
 * and adding it to the content view's parent; both click listeners route to the subclass's
 * onReload. The show methods then switch the holder's state, so addEmptyViewToContain must run
 * before any of them.
 */
package com.melnelio.dwjx;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melnelio.dwjx.base.widget.LoadingViewHolder;

public abstract class BaseEmptyActivity extends BaseCompatActivity {

    private LoadingViewHolder loadingViewHolder;

    public void addEmptyViewToContain(View view) {
        if (loadingViewHolder == null) {
            View contentView = LayoutInflater.from(this).inflate(R.layout.load_fail_view, null);
            contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            // Both listeners call onReload, so either one given to the holder triggers a reload.
            loadingViewHolder = new LoadingViewHolder(view, contentView, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onReload(v);
                }
            }, new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    onReload(v);
                }
            });

            // If the view has no parent yet, the state layout is never added to the hierarchy,
            // although the holder is still created.
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.addView(contentView);
            }

        }
    }


    public abstract void onReload(View view);


    /**
     * Needs addEmptyViewToContain to have run first, since the holder is used without a null
     * check.
     */
    public void showLoadingView() {

        loadingViewHolder.showView(LoadingViewHolder.STATE_LOADING);
    }

    public void showContentView() {

        loadingViewHolder.showView(LoadingViewHolder.STATE_CONTENT);
    }


    public void showErrorView() {

        loadingViewHolder.showView(LoadingViewHolder.STATE_ERROR);
    }


    public void showEmptyView() {

        loadingViewHolder.showView(LoadingViewHolder.STATE_EMPTY);
    }

    public void showViewState(int type) {
        loadingViewHolder.showView(type);
    }
}
