/*
 * Loads one page of items and reports the resulting list to the callback.
 */
package com.melnelio.dwjx.server;

import com.melnelio.dwjx.base.server.ResponseCallback;

import java.util.List;

public interface PagedFetcher<T> {
    void fetchPage(int page, final int pageSize, final ResponseCallback<List<T>> responseCallback);
}
