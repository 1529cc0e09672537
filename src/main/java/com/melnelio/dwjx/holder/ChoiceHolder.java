/*
 * Carries up to three int values that are fixed at construction and read through getters.
 */
package com.melnelio.dwjx.holder;

public class ChoiceHolder {
    public static final int MODE_MULTI = 2;
    public static final int MODE_SINGLE = 1;
    private int first;
    private int second;
    private int third;

    /**
     * Only first is set here, so second and third keep Java's default of 0.
     */
    public ChoiceHolder(int first) {
        this.first = first;
    }

    public ChoiceHolder(int first, int second, int third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public int getFirst() {
        return this.first;
    }

    public int getSecond() {
        return this.second;
    }

    public int getThird() {
        return this.third;
    }
}
