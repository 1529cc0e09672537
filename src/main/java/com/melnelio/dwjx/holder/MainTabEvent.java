/*
 * Immutable event holding one tab index, which is not range-checked here.
 */
package com.melnelio.dwjx.holder;

/**
 * Asks the main screen to show the tab at the index.
 */
public class MainTabEvent {
    private final int tab;

    public MainTabEvent(int tab) {
        this.tab = tab;
    }

    public int getTab() {
        return tab;
    }
}
