/*
 * Stand-in for FlycoTabLayout (com.flyco.tablayout, not served on Maven Central):
 * a row of tabs, each an icon over a title from a CustomTabEntity.
 */
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.CustomTabEntity;

import java.util.ArrayList;

public class CommonTabLayout extends TabStrip {

    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTabData(ArrayList<CustomTabEntity> tabEntities) {
        if (tabEntities == null || tabEntities.isEmpty()) {
            throw new IllegalStateException("setTabData needs at least one tab entity");
        }
        this.tabEntities = new ArrayList<>(tabEntities);
        View[] tabs = new View[tabEntities.size()];
        for (int i = 0; i < tabs.length; i++) {
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(LinearLayout.VERTICAL);
            tab.setGravity(Gravity.CENTER);
            ImageView icon = new ImageView(getContext());
            tab.addView(icon);
            TextView title = new TextView(getContext());
            title.setGravity(Gravity.CENTER);
            title.setText(tabEntities.get(i).getTabTitle());
            tab.addView(title);
            tabs[i] = tab;
        }
        setTabViews(tabs);
    }

    /**
     * Title colours always come from COLOR_SELECTED and COLOR_NORMAL, and the icon always sits
     * above the title. FlycoTabLayout instead reads the text colours and icon gravity from its XML
     * attributes.
     */
    @Override
    void styleTab(View tab, boolean selected) {
        int index = indexOfChild(tab);
        CustomTabEntity entity = tabEntities.get(index);
        LinearLayout layout = (LinearLayout) tab;
        ImageView icon = (ImageView) layout.getChildAt(0);
        int iconRes = selected ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon();
        if (iconRes != 0) {
            icon.setImageResource(iconRes);
            icon.setVisibility(VISIBLE);
        } else {
            icon.setVisibility(GONE);
        }
        ((TextView) layout.getChildAt(1)).setTextColor(selected ? COLOR_SELECTED : COLOR_NORMAL);
    }
}
