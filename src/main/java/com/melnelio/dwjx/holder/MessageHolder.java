/*
 * Wraps a CustomMessageData reference in a public field that callers can read or replace.
 */
package com.melnelio.dwjx.holder;

import com.melnelio.dwjx.server.bean.message.CustomMessageData;

public class MessageHolder {
    public CustomMessageData message;

    public MessageHolder(CustomMessageData message) {
        this.message = message;
    }
}
