/*
 * Immutable event carrying one int type; subscribers branch on getType(), as in the type 3 case
 * above.
 */
package com.melnelio.dwjx.event;

/**
 * A course changed: MainActivity reloads its home data (and restarts push unless type 3).
 */
public class CourseUpdateEvent {
    private final int type;

    public CourseUpdateEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
