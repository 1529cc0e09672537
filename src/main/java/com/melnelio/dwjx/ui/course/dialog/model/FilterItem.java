/*
 * An immutable pair of display text and an integer code: getLabel serves the popup through
 * ItemLabelProvider, while getSort gives the code the caller sends, whatever it means in the
 * current mode.
 */
package com.melnelio.dwjx.ui.course.dialog.model;

import com.melnelio.dwjx.ui.course.dialog.FullListPopup;

/**
 * One entry of the course list filter popup: the label shown and the code sent with the request
 * (a sort order, or a category code in approval mode).
 */
public class FilterItem implements FullListPopup.ItemLabelProvider {
    private final String label;
    private final int sort;

    public FilterItem(String label, int sort) {
        this.label = label;
        this.sort = sort;
    }

    @Override
    public String getLabel() {
        return label;
    }

    public int getSort() {
        return sort;
    }
}
