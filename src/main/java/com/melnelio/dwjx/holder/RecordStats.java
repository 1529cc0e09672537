/*
 * Bundles a long timestamp with three int values, count, limit and offset, all fixed at
 * construction and read through getters.
 */
package com.melnelio.dwjx.holder;

public class RecordStats {
    private int count;
    private int limit;
    private int offset;
    private long timestamp;

    /**
     * Arguments run timestamp, count, limit, offset, not the field declaration order, so
     * positional calls must follow this signature.
     */
    public RecordStats(long timestamp, int count, int limit, int offset) {
        this.timestamp = timestamp;
        this.count = count;
        this.limit = limit;
        this.offset = offset;
    }

    public int getOffset() {
        return this.offset;
    }

    public int getLimit() {
        return this.limit;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public int getCount() {
        return this.count;
    }
}
