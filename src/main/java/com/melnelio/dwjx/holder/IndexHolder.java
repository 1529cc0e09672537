/*
 * Wraps one int in a mutable object exposed as the public field value.
 */
package com.melnelio.dwjx.holder;

public class IndexHolder {
    public int value;

    public IndexHolder(int value) {
        this.value = value;
    }
}
