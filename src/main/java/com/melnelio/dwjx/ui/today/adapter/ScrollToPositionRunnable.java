/*
 * Posted by StudyPlanAdapter when today's course sits at either end of its row or the row has two
 * or fewer courses; scrollToPosition only brings that item into view, with no offset.
 */
package com.melnelio.dwjx.ui.today.adapter;

import android.support.v7.widget.LinearLayoutManager;

final class ScrollToPositionRunnable implements Runnable {
    private final LinearLayoutManager manager;
    private final int position;

    private ScrollToPositionRunnable(LinearLayoutManager manager, int position) {
        super();
        this.manager = manager;
        this.position = position;
    }

    public static Runnable create(LinearLayoutManager manager, int position) {
        return new ScrollToPositionRunnable(manager, position);
    }

    @Override
    public void run() {
        this.manager.scrollToPosition(this.position);
    }
}
