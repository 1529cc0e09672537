/*
 * Holds one String that can be replaced through its setter after construction; null is stored like
 * any other value.
 */
package com.melnelio.dwjx.holder;

public class MutableStringHolder {
    private String value;

    public MutableStringHolder(String value) {
        this.value = value;
    }

    public String getValue() {
        return this.value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
