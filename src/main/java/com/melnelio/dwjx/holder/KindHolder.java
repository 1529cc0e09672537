/*
 * Holds one int kind fixed at construction; KIND_A and KIND_B name two values, but the constructor
 * accepts any int.
 */
package com.melnelio.dwjx.holder;

public class KindHolder {
    public static final int KIND_A = 1;
    public static final int KIND_B = 2;
    private int kind;

    public KindHolder(int kind) {
        this.kind = kind;
    }

    public int getKind() {
        return this.kind;
    }
}
