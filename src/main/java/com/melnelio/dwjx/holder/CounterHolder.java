/*
 * Wraps one int count in a mutable object with a public field.
 */
package com.melnelio.dwjx.holder;

public class CounterHolder {
    public int count;

    public CounterHolder(int count) {
        this.count = count;
    }
}
