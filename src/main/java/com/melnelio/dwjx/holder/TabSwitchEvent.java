/*
 * Immutable event with a single tab index, not range-checked, read through getTab().
 */
package com.melnelio.dwjx.holder;

/**
 * Asks the main screen to switch to the tab at the index.
 */
public class TabSwitchEvent {
    private final int tab;

    public TabSwitchEvent(int tab) {
        this.tab = tab;
    }

    public int getTab() {
        return tab;
    }
}
