/*
 * Holds one mutable boolean behind a getter and setter, starting from the value given to the
 * constructor.
 */
package com.melnelio.dwjx.holder;

public class BooleanHolder {
    private boolean enabled;

    public BooleanHolder(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean getEnabled() {
        return this.enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
