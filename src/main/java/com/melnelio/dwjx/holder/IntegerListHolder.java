/*
 * Wraps an ArrayList of Integer in a public field, keeping the caller's list reference rather than
 * a copy.
 */
package com.melnelio.dwjx.holder;

import java.util.ArrayList;

public class IntegerListHolder {
    public ArrayList<Integer> values;

    public IntegerListHolder(ArrayList<Integer> values) {
        this.values = values;
    }
}
