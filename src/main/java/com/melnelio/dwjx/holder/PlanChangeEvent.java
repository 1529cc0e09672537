/*
 * Immutable event holding one int type, which subscribers read back through getType().
 */
package com.melnelio.dwjx.holder;

/**
 * Posted when courses were added to the study plan (type 1: from SelectCourseActivity).
 */
public class PlanChangeEvent {
    private final int type;

    public PlanChangeEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
