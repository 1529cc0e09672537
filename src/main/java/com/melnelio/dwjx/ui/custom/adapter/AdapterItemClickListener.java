/*
 * Reports a tap on a whole course card to the adapter's listener as ACTION_ITEM_CLICK, together
 * with the card's position.
 */
package com.melnelio.dwjx.ui.custom.adapter;

import android.view.View;

final class AdapterItemClickListener implements View.OnClickListener {
    private final CustomCourseAdapter adapter;

    private AdapterItemClickListener(CustomCourseAdapter adapter) {
        this.adapter = adapter;
    }

    public static View.OnClickListener create(CustomCourseAdapter adapter) {
        return new AdapterItemClickListener(adapter);
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            // The tag is the Integer position set in onBindViewHolder; unboxing fails if the view
            // carries no tag.
            adapter.listener.onItemSwap(CustomCourseAdapter.ACTION_ITEM_CLICK, (int) v.getTag());
        }
    }
}
