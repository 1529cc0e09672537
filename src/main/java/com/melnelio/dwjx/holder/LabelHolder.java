/*
 * Holds one String label set at construction and read through a getter.
 */
package com.melnelio.dwjx.holder;

public class LabelHolder {
    private String label;

    public LabelHolder(String label) {
        this.label = label;
    }

    public String getLabel() {
        return this.label;
    }
}
