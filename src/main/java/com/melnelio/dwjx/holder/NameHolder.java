/*
 * Holds one String text fixed at construction, with a getter and no setter.
 */
package com.melnelio.dwjx.holder;

public class NameHolder {
    private String text;

    public NameHolder(String text) {
        this.text = text;
    }

    public String getText() {
        return this.text;
    }
}
