/*
 * View holder adding chainable helpers to the quick-adapter holder: Glide image loads in plain,
 * resized, bitmap and radius styles, hide-when-empty variants, visibility and text tweaks, and a
 * rounded colour background. The view helpers return this so calls can be chained. Image work goes
 * to GlideImageLoader with a request manager bound to the given context, activity or fragment.
 */
package com.melnelio.dwjx.ui.course.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.ColorInt;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnelio.dwjx.base.glide.GlideImageLoader;
import com.melnelio.dwjx.util.CommUtils;

import java.util.Map;

public class CourseViewHolder extends BaseViewHolder {

    public CourseViewHolder(View view) {
        super(view);
    }

    /**
     * A null context skips the load, leaving whatever image the recycled view already held.
     */
    public BaseViewHolder loadCover(Context context, @IdRes int viewId, String url) {
        if (context != null) {
            GlideImageLoader.loadImage(Glide.with(context), url, (ImageView) getView(viewId));
        }
        return this;
    }

    public BaseViewHolder loadActivityCover(Activity context, @IdRes int viewId, String url) {
        GlideImageLoader.loadImage(Glide.with(context), url, (ImageView) getView(viewId));
        return this;
    }

    public BaseViewHolder loadFragmentCover(Fragment fragment, @IdRes int viewId, String url) {
        GlideImageLoader.loadImage(Glide.with(fragment), url, (ImageView) getView(viewId));
        return this;
    }

    public BaseViewHolder loadSizedFragmentCover(Fragment fragment, @IdRes int viewId, String url, int width, int height) {
        GlideImageLoader.loadImageResized(Glide.with(fragment), url, (ImageView) getView(viewId), width, height);
        return this;
    }

    /**
     * Same as loadFragmentCover, but through GlideImageLoader.loadBitmap instead of loadImage.
     */
    public BaseViewHolder loadRoundFragmentCover(Fragment fragment, @IdRes int viewId, String url) {
        GlideImageLoader.loadBitmap(Glide.with(fragment), url, (ImageView) getView(viewId));
        return this;
    }

    public BaseViewHolder loadRoundCover(Context context, @IdRes int viewId, String url) {
        if (context != null) {
            GlideImageLoader.loadBitmap(Glide.with(context), url, (ImageView) getView(viewId));
        }
        return this;
    }

    /**
     * The caller supplies the request manager, so its lifecycle binding is chosen outside; radius
     * is passed straight to the loader's transform.
     */
    public BaseViewHolder loadRadiusCover(RequestManager requestManager, @IdRes int viewId, String url, int radius) {
        GlideImageLoader.loadTransformedImage(requestManager, url, (ImageView) getView(viewId), radius);
        return this;
    }

    /**
     * TextUtils.isEmpty treats null and the empty string alike, so either one sets the view to
     * GONE. A non-empty url loads but doesn't make a previously hidden view visible again.
     */
    public BaseViewHolder loadCoverOrHide(Context context, @IdRes int viewId, String url) {
        if (!TextUtils.isEmpty(url)) {
            loadCover(context, viewId, url);
        } else {
            getView(viewId).setVisibility(View.GONE);
        }
        return this;
    }

    public BaseViewHolder loadActivityCoverOrHide(Activity context, @IdRes int viewId, String url) {
        if (!TextUtils.isEmpty(url)) {
            loadActivityCover(context, viewId, url);
        } else {
            getView(viewId).setVisibility(View.GONE);
        }
        return this;
    }

    public BaseViewHolder loadFragmentCoverOrHide(Fragment fragment, @IdRes int viewId, String url) {
        if (!TextUtils.isEmpty(url)) {
            loadFragmentCover(fragment, viewId, url);
        } else {
            hideView(viewId);
        }
        return this;
    }

    /**
     * Null or empty text hides the view; non-empty text is set without changing visibility.
     */
    public BaseViewHolder setTextOrHide(@IdRes int viewId, String value) {
        if (!TextUtils.isEmpty(value)) {
            setText(viewId, value);
        } else {
            hideView(viewId);
        }
        return this;
    }

    public BaseViewHolder hideView(@IdRes int viewId) {
        getView(viewId).setVisibility(View.GONE);
        return this;
    }

    /**
     * Here true means hidden: true sets GONE, false sets VISIBLE.
     */
    @Override
    public BaseViewHolder setGone(@IdRes int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.GONE: View.VISIBLE);
        return this;
    }

    /**
     * This only ever hides; a non-empty value leaves visibility as it is.
     */
    public BaseViewHolder hideIfEmpty(@IdRes int viewId, String value) {
        if (TextUtils.isEmpty(value)) {
            hideView(viewId);
        }
        return this;
    }

    /**
     * Any exception, such as the view not being a TextView, is printed and swallowed, and the
     * holder is still returned.
     */
    public BaseViewHolder setTextSizeSafe(@IdRes int viewId, float size) {
        try {
            ((TextView)getView(viewId)).setTextSize(size);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    public BaseViewHolder setSelectedState(@IdRes int viewId, boolean status) {
        getView(viewId).setSelected(status);
        return this;
    }

    public BaseViewHolder setRoundedBackground(@IdRes int viewId, float[] rdi, @ColorInt int colorId) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadii(rdi);
        drawable.setColor(colorId);
        getView(viewId).setBackgroundDrawable(drawable);
        return this;
    }

    /**
     * This lookup and parseColorValue below delegate to CommUtils and return plain ints rather
     * than the holder, so they end a call chain.
     */
    public int getResourceId(Map<String, Integer> ids, String type, String name) {
        return CommUtils.getRes(ids, type, name);
    }

    public int parseColorValue(String color) {
        return CommUtils.parseColor(color);
    }
}
