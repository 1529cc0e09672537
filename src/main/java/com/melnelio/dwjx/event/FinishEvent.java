/*
 * Immutable pair of an int type and an untyped payload; receivers check getType() and cast
 * getData() themselves, and the payload may be null.
 */
package com.melnelio.dwjx.event;

/**
 * Asks a course page to close: type 1 with data closes the host of ui.main.GameFragment.
 */
public class FinishEvent {
    private final int type;
    private final Object data;

    public FinishEvent(int type, Object data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public Object getData() {
        return data;
    }
}
