/*
 * Immutable event holding a single boolean flag, fixed at construction and read directly by
 * subscribers.
 */
package com.melnelio.dwjx.event;

/**
 * Posted on the EventBus by CourseCompleteFragment once the course's achievement has been accepted.
 */
public class CourseCompleteEvent {
    public final boolean flag;

    public CourseCompleteEvent(boolean flag) {
        this.flag = flag;
    }
}
