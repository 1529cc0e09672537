/*
 * Stand-in for the Highlight guide library (zhy.com.highlight, not served on Maven Central):
 * the mask layer; it paints the mask color, clears the holes and lays out the tip views.
 */
package zhy.com.highlight.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import zhy.com.highlight.HighLight;

public class HightLightView extends FrameLayout {

    private final HighLight highLight;
    private final int maskColor;
    private final List<HighLight.ViewPosInfo> viewRects;
    private final List<HighLight.ViewPosInfo> shown = new ArrayList<>();
    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int position = -1;

    public HightLightView(Context context, HighLight highLight, int maskColor,
                          List<HighLight.ViewPosInfo> viewRects, boolean next) {
        super(context);
        this.highLight = highLight;
        this.maskColor = maskColor;
        this.viewRects = viewRects;
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        setWillNotDraw(false);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        if (!next) {
            for (HighLight.ViewPosInfo info : viewRects) {
                addTip(info);
            }
        }
    }

    /** Shows the next highlight alone; false when there is none left. */
    public boolean addViewForTip() {
        position++;
        if (position >= viewRects.size()) {
            return false;
        }
        removeAllViews();
        shown.clear();
        addTip(viewRects.get(position));
        requestLayout();
        invalidate();
        return true;
    }

    private void addTip(HighLight.ViewPosInfo info) {
        shown.add(info);
        View tip = LayoutInflater.from(getContext()).inflate(info.layoutId, this, false);
        tip.setTag(info);
        addView(tip);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        highLight.updateInfo();
        super.onLayout(changed, left, top, right, bottom);
        for (int i = 0; i < getChildCount(); i++) {
            View tip = getChildAt(i);
            HighLight.MarginInfo margin = ((HighLight.ViewPosInfo) tip.getTag()).marginInfo;
            tip.offsetLeftAndRight((int) margin.leftMargin - tip.getLeft());
            tip.offsetTopAndBottom((int) margin.topMargin - tip.getTop());
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(maskColor);
        for (HighLight.ViewPosInfo info : shown) {
            if (info.lightShape != null) {
                info.lightShape.shape(canvas, clearPaint, info.rectF);
            } else {
                canvas.drawRect(info.rectF, clearPaint);
            }
        }
    }
}
