/*
 * Posted by StudyPlanAdapter to scroll a plan's course row so that the given position sits
 * adapter.offset pixels from the start edge. The offset is read when the runnable runs, not when
 * it is created.
 */
package com.melnelio.dwjx.ui.today.adapter;

import android.support.v7.widget.LinearLayoutManager;

final class ScrollToOffsetRunnable implements Runnable {
    private final StudyPlanAdapter adapter;
    private final LinearLayoutManager manager;
    private final int position;

    private ScrollToOffsetRunnable(StudyPlanAdapter adapter, LinearLayoutManager manager, int position) {
        super();
        this.adapter = adapter;
        this.manager = manager;
        this.position = position;
    }

    public static Runnable create(StudyPlanAdapter adapter, LinearLayoutManager manager, int position) {
        return new ScrollToOffsetRunnable(adapter, manager, position);
    }

    @Override
    public void run() {
        this.manager.scrollToPositionWithOffset(this.position, this.adapter.offset);
    }
}
