package com.melnelio.dwjx.holder;

import com.melnelio.dwjx.server.bean.message.CustomMessageData;

/**
 * Wraps a CustomMessageData by reference. The public field may be reassigned.
 */
public class MessageHolder {
    public CustomMessageData message;

    public MessageHolder(CustomMessageData message) {
        this.message = message;
    }

    /** A message of the given op (2: the cash balance changed) with its url. */
    public MessageHolder(int op, String url) {
        this.message = new CustomMessageData();
        this.message.op = op;
        this.message.url = url;
    }
}
