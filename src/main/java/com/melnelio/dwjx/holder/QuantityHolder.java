/*
 * Holds one int quantity fixed at construction and exposed by a getter.
 */
package com.melnelio.dwjx.holder;

public class QuantityHolder {
    private int quantity;

    public QuantityHolder(int quantity) {
        this.quantity = quantity;
    }

    public int getQuantity() {
        return this.quantity;
    }
}
