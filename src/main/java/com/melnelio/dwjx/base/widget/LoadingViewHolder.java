/*
 * Looks up a data view and the parts of an overlay once in the constructor, and showView sets
 * which of them are visible for a given state. Any overlay part may be missing; each is
 * null-checked, so partial layouts work. setEmptyImage and setShowIvLoadingError only store
 * settings, which the next showView call applies.
 */
package com.melnelio.dwjx.base.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnelio.dwjx.base.R;

/**
 * Switches between a data view and an overlay (layout load_fail_view, or any view holding the ids
 * pb_loading, empty_action, btn_reload). States: 1 empty, 2 error, 3 content, 4 loading.
 */
public class LoadingViewHolder {

    public static final int STATE_EMPTY = 1;
    public static final int STATE_ERROR = 2;
    public static final int STATE_CONTENT = 3;
    public static final int STATE_LOADING = 4;

    private final View mDataLayout;
    private final View mOverlay;
    private final View mLoading;
    private final TextView mEmptyAction;
    private final View mReload;
    private final ImageView mIvLoadingError;
    /**
     * Defaults to true: the error state shows the failure image unless turned off.
     */
    private boolean showIvLoadingError = true;
    /**
     * 0 means no empty image, so the image view is hidden in the empty state.
     */
    private int emptyImageRes;

    /**
     * @param emptyClick called by a tap on the empty state's action
     * @param errorClick called by a tap on the error state's reload button
     */
    public LoadingViewHolder(View dataLayout, View overlay, View.OnClickListener emptyClick,
                             View.OnClickListener errorClick) {
        mDataLayout = dataLayout;
        mOverlay = overlay;
        // findViewById returns null for ids the overlay lacks; visible and the null checks then
        // skip those parts.
        mLoading = overlay.findViewById(R.id.pb_loading);
        mEmptyAction = (TextView) overlay.findViewById(R.id.empty_action);
        mReload = overlay.findViewById(R.id.btn_reload);
        mIvLoadingError = (ImageView) overlay.findViewById(R.id.iv_loading_error);
        if (mEmptyAction != null) {
            // Listeners are set once here; a null listener leaves the view with no click action.
            mEmptyAction.setOnClickListener(emptyClick);
        }
        if (mReload != null) {
            mReload.setOnClickListener(errorClick);
        }
    }

    public View getmDataLayout() {
        return mDataLayout;
    }

    public void setEmptyText(int resId) {
        if (mEmptyAction != null) {
            mEmptyAction.setText(resId);
        }
    }

    public void setEmptyImage(int resId) {
        emptyImageRes = resId;
    }

    public void setShowIvLoadingError(boolean show) {
        showIvLoadingError = show;
    }

    private static void visible(View view, boolean show) {
        if (view != null) {
            // GONE rather than INVISIBLE, so hidden parts take no space in the overlay.
            view.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    public void showView(int state) {
        boolean content = state == STATE_CONTENT;
        visible(mDataLayout, content);
        // Exactly one of the data view and the overlay is visible: the content state hides the
        // overlay, and every other state hides the data. An unknown state such as 0 shows the
        // overlay with none of its parts.
        visible(mOverlay, !content);
        visible(mLoading, state == STATE_LOADING);
        visible(mEmptyAction, state == STATE_EMPTY);
        visible(mReload, state == STATE_ERROR);
        if (mIvLoadingError != null) {
            // For example, STATE_EMPTY with emptyImageRes set shows that image, while STATE_EMPTY
            // with 0 hides the image view.
            if (state == STATE_EMPTY && emptyImageRes != 0) {
                mIvLoadingError.setImageResource(emptyImageRes);
                visible(mIvLoadingError, true);
            } else if (state == STATE_ERROR && showIvLoadingError) {
                // The error image is fixed; only whether it shows can be changed.
                mIvLoadingError.setImageResource(R.mipmap.load_image_failed_200);
                visible(mIvLoadingError, true);
            } else {
                visible(mIvLoadingError, false);
            }
        }
    }
}
