/*
 * Stateless ascending comparator for Integer items, shared through a single instance.
 */
package com.melnelio.dwjx.ui.course.helper;

import java.util.Comparator;

/**
 * sort the integer items
 * used with {@link java.util.Collections#sort(java.util.List, Comparator)}
 */
final class IntegerComparator implements Comparator {

    private static final IntegerComparator INSTANCE = new IntegerComparator();

    private IntegerComparator() {
    }

    public static Comparator getInstance() {
        return INSTANCE;
    }

    @Override
    public int compare(Object left, Object right) {
        Integer leftValue = (Integer) left;
        Integer rightValue = (Integer) right;
        // Both arguments are unboxed, so each must be a non-null Integer; equal values return 0.
        return leftValue < rightValue ? -1
                : leftValue > rightValue ? 1 : 0;
    }
}
