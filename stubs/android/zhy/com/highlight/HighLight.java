/*
 * Stand-in for the Highlight guide library (zhy.com.highlight, not served on Maven Central):
 * covers the activity's content with a mask that has holes over the highlighted views, and shows
 * each view's tip layout where its position callback says. With enableNext the highlights show
 * one at a time, next() moving on and removing the mask after the last.
 */
package zhy.com.highlight;

import android.app.Activity;
import android.content.Context;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import zhy.com.highlight.view.HightLightView;

public class HighLight {

    public interface OnLayoutCallback {
        void onLayouted();
    }

    public interface OnClickCallback {
        void onClick();
    }

    /** Places a tip: rectLeft/rectTop are the highlighted view's corner in the mask. */
    public interface OnPosCallback {
        void getPosition(float rectLeft, float rectTop, RectF rectF, MarginInfo marginInfo);
    }

    /** Draws the hole of one highlight. */
    public interface LightShape {
        void shape(android.graphics.Canvas canvas, android.graphics.Paint paint, RectF rectF);
    }

    /** Where a tip goes, relative to the mask. */
    public static class MarginInfo {
        public float leftMargin;
        public float topMargin;
    }

    /** One highlighted view with its tip layout. */
    public static class ViewPosInfo {
        public final View view;
        public final int layoutId;
        public final OnPosCallback onPosCallback;
        public final LightShape lightShape;
        public final RectF rectF = new RectF();
        public final MarginInfo marginInfo = new MarginInfo();

        ViewPosInfo(View view, int layoutId, OnPosCallback onPosCallback, LightShape lightShape) {
            this.view = view;
            this.layoutId = layoutId;
            this.onPosCallback = onPosCallback;
            this.lightShape = lightShape;
        }
    }

    private final Context context;
    private final ViewGroup anchor;
    private final List<ViewPosInfo> viewRects = new ArrayList<>();
    private boolean autoRemove = true;
    private boolean intercept = true;
    private int maskColor = 0xCC000000;
    private boolean next;
    private OnClickCallback clickCallback;
    private HightLightView hightLightView;

    public HighLight(Context context) {
        this.context = context;
        this.anchor = ((Activity) context).findViewById(android.R.id.content);
    }

    public HighLight autoRemove(boolean autoRemove) {
        this.autoRemove = autoRemove;
        return this;
    }

    public HighLight intercept(boolean intercept) {
        this.intercept = intercept;
        return this;
    }

    public HighLight maskColor(int maskColor) {
        this.maskColor = maskColor;
        return this;
    }

    public HighLight enableNext() {
        this.next = true;
        return this;
    }

    /** Runs once the content is laid out, so highlighted views have their sizes. */
    public HighLight setOnLayoutCallback(final OnLayoutCallback callback) {
        anchor.post(callback::onLayouted);
        return this;
    }

    public HighLight setClickCallback(OnClickCallback clickCallback) {
        this.clickCallback = clickCallback;
        return this;
    }

    public HighLight addHighLight(View view, int decorLayoutId, OnPosCallback onPosCallback, LightShape lightShape) {
        if (view != null) {
            viewRects.add(new ViewPosInfo(view, decorLayoutId, onPosCallback, lightShape));
        }
        return this;
    }

    public HightLightView getHightLightView() {
        return hightLightView;
    }

    /** Adds the mask over the content (with enableNext, showing the first highlight). */
    public HighLight show() {
        if (hightLightView != null) {
            return this;
        }
        hightLightView = new HightLightView(context, this, maskColor, viewRects, next);
        hightLightView.setOnClickListener(v -> {
            if (clickCallback != null) {
                clickCallback.onClick();
            }
            if (autoRemove) {
                remove();
            }
        });
        hightLightView.setClickable(intercept);
        anchor.addView(hightLightView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (next) {
            hightLightView.addViewForTip();
        }
        return this;
    }

    /** Moves on to the next highlight; after the last one the mask goes away. */
    public HighLight next() {
        if (hightLightView != null && !hightLightView.addViewForTip()) {
            remove();
        }
        return this;
    }

    public HighLight remove() {
        if (hightLightView != null) {
            anchor.removeView(hightLightView);
            hightLightView = null;
        }
        return this;
    }

    /** Fills each highlight's rect (in the anchor's coordinates) and its tip's margins. */
    public void updateInfo() {
        int[] anchorLocation = new int[2];
        anchor.getLocationInWindow(anchorLocation);
        int[] location = new int[2];
        for (ViewPosInfo info : viewRects) {
            info.view.getLocationInWindow(location);
            float left = location[0] - anchorLocation[0];
            float top = location[1] - anchorLocation[1];
            info.rectF.set(left, top, left + info.view.getWidth(), top + info.view.getHeight());
            if (info.onPosCallback != null) {
                info.onPosCallback.getPosition(left, top, info.rectF, info.marginInfo);
            }
        }
    }
}
