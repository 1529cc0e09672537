/*
 * Grid layout manager whose vertical scrolling can be switched off with setScrollEnabled.
 * Scrolling starts enabled; while it is off, canScrollVertically reports false, and otherwise it
 * defers to GridLayoutManager.
 */
package com.melnelio.dwjx.ui.custom.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

public class CustomGridLayoutManager extends GridLayoutManager {
    private boolean scrollEnabled = true;

    public CustomGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public void setScrollEnabled(boolean flag) {
        this.scrollEnabled = flag;
    }

    @Override
    public boolean canScrollVertically() {
        //重写该方法，关闭开关时禁止纵向滚动
        return scrollEnabled && super.canScrollVertically();
    }
}
