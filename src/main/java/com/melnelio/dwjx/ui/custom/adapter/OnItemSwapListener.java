/*
 * Callback that receives the from and to positions when two items swap.
 */
package com.melnelio.dwjx.ui.custom.adapter;

public interface OnItemSwapListener {
    void onItemSwap(int fromPosition, int toPosition);
}
