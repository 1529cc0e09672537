/*
 * Holds two Strings fixed at construction, returned by getFirst and getSecond in the order they
 * were passed.
 */
package com.melnelio.dwjx.holder;

public class StringPair {
    private String first;
    private String second;

    public StringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }

    public String getFirst() {
        return this.first;
    }

    public String getSecond() {
        return this.second;
    }
}
