/*
 * Builds synthetic touch sequences and sends them to a list view, so the list's own touch handling
 * decides what was hit, unlike performClick.
 */
package com.melnelio.dwjx.ui.course;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

/** Test support: a finger tap on a view inside a list, as the list's touch listeners see it. */
final class CourseTaps {

    private CourseTaps() {
    }

    static void tap(View list, View target) {
        int[] l = new int[2];
        int[] t = new int[2];
        list.getLocationInWindow(l);
        target.getLocationInWindow(t);
        // Coordinates are relative to the list and aim at the target's centre: a list at (0,100)
        // and a 200×80 target at (20,300) give x=120, y=240.
        float x = t[0] - l[0] + target.getWidth() / 2f;
        float y = t[1] - l[1] + target.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        // The up event shares the down time and comes 50 ms later, which keeps it a short tap
        // rather than a long press.
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        list.dispatchTouchEvent(down);
        list.dispatchTouchEvent(up);
        // The events are recycled after dispatch so they go back to MotionEvent's pool.
        down.recycle();
        up.recycle();
    }

    /** A touch that starts on the list and is taken back (the list hooks its child clicks on a first touch). */
    static void touch(View list) {
        long now = SystemClock.uptimeMillis();
        // The down at (1,1) lands inside the list, and the cancel ends the gesture without a
        // click.
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0);
        MotionEvent cancel = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 1, 1, 0);
        list.dispatchTouchEvent(down);
        list.dispatchTouchEvent(cancel);
        down.recycle();
        cancel.recycle();
    }
}
