/*
 * Wraps one boolean in a mutable object whose public flag callers read and write directly.
 */
package com.melnelio.dwjx.holder;

public class BoolHolder {
    public boolean flag;

    public BoolHolder(boolean flag) {
        this.flag = flag;
    }
}
