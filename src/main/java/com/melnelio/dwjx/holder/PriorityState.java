/*
 * Pairs an active flag with an int priority, both fixed at construction and readable only through
 * getters.
 */
package com.melnelio.dwjx.holder;

public class PriorityState {
    private boolean active;
    private int priority;

    public PriorityState(boolean active, int priority) {
        this.active = active;
        this.priority = priority;
    }

    public boolean getActive() {
        return this.active;
    }

    public int getPriority() {
        return this.priority;
    }
}
