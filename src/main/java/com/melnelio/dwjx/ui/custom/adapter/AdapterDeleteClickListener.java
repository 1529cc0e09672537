/*
 * Turns a tap on a course card's action button into a delete request. It reads the ItemTag that
 * CustomCourseAdapter sets on the button and reports ACTION_DELETE_PAID or ACTION_DELETE_FREE to
 * the adapter's listener.
 */
package com.melnelio.dwjx.ui.custom.adapter;

import android.view.View;

final class AdapterDeleteClickListener implements View.OnClickListener {
    private final CustomCourseAdapter adapter;

    private AdapterDeleteClickListener(CustomCourseAdapter adapter) {
        this.adapter = adapter;
    }

    public static View.OnClickListener create(CustomCourseAdapter adapter) {
        return new AdapterDeleteClickListener(adapter);
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        // The listener is read at click time, so one set after binding still gets clicks; a view
        // without an ItemTag is ignored.
        if (adapter.listener != null && tag != null && tag instanceof CustomCourseAdapter.ItemTag) {
            CustomCourseAdapter.ItemTag itemTag = (CustomCourseAdapter.ItemTag) tag;
            adapter.listener.onItemSwap(itemTag.deletable ? CustomCourseAdapter.ACTION_DELETE_PAID : CustomCourseAdapter.ACTION_DELETE_FREE, itemTag.position);
        }
    }
}
