/*
 * Immutable login result: the one-argument constructor delegates with type 0, and isSuccess() and
 * isLoggedIn() both return the same success flag.
 */
package com.melnelio.dwjx.holder;

/**
 * Posted after a login attempt. type tells where the login was asked for (0 when not given).
 */
public class LoginEvent {
    private final int type;
    private final boolean success;

    public LoginEvent(boolean success) {
        this(0, success);
    }

    public LoginEvent(int type, boolean success) {
        this.type = type;
        this.success = success;
    }

    public int getType() {
        return type;
    }

    public boolean isSuccess() {
        return success;
    }

    /**
     * Returns the same field as isSuccess(), so the two getters never differ.
     */
    public boolean isLoggedIn() {
        return success;
    }
}
