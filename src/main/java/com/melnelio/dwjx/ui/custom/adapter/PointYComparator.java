/*
 * Orders Points by ascending y; setCourses uses it after each round so less-filled weekday columns
 * come first, and Collections.sort keeps ties in their earlier order.
 */
package com.melnelio.dwjx.ui.custom.adapter;

import android.graphics.Point;

import java.util.Comparator;

final class PointYComparator implements Comparator {
    private static final PointYComparator INSTANCE = new PointYComparator();

    private PointYComparator() {
    }

    public static Comparator getInstance() {
        return INSTANCE;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return ((Point) o1).y - ((Point) o2).y;
    }
}
