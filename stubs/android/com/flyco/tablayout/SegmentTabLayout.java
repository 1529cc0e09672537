/*
 * Stand-in for FlycoTabLayout (com.flyco.tablayout, not served on Maven Central):
 * a segmented control of text tabs; the selected segment is filled.
 */
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * Colors, border and corner radius are fixed here; the library reads them from its tl_ attributes,
 * which this stub ignores.
 */
public class SegmentTabLayout extends TabStrip {

    public SegmentTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        GradientDrawable frame = new GradientDrawable();
        frame.setStroke((int) getResources().getDisplayMetrics().density, COLOR_SELECTED);
        frame.setCornerRadius(4 * getResources().getDisplayMetrics().density);
        setBackground(frame);
    }

    public void setTabData(String[] titles) {
        if (titles == null || titles.length == 0) {
            throw new IllegalStateException("setTabData needs at least one title");
        }
        View[] tabs = new View[titles.length];
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < titles.length; i++) {
            TextView title = new TextView(getContext());
            title.setGravity(Gravity.CENTER);
            title.setPadding(padding, 0, padding, 0);
            title.setText(titles[i]);
            tabs[i] = title;
        }
        setTabViews(tabs);
    }

    @Override
    void styleTab(View tab, boolean selected) {
        TextView title = (TextView) tab;
        title.setTextColor(selected ? Color.WHITE : COLOR_SELECTED);
        title.setBackgroundColor(selected ? COLOR_SELECTED : Color.TRANSPARENT);
    }
}
