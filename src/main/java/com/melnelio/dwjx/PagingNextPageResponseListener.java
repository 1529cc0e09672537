/*
 * Sends a next-page server response to BasePagingFragment.handleNextPageResponse, with the payload
 * cast to a raw List and the ApiError passed through.
 */
package com.melnelio.dwjx;

import com.melnelio.dwjx.base.server.ApiError;
import com.melnelio.dwjx.base.server.ResponseCallback;

import java.util.List;

final class PagingNextPageResponseListener implements ResponseCallback {
    private final BasePagingFragment fragment;

    private PagingNextPageResponseListener(BasePagingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object data, ApiError apiError) {
        // A non-List payload fails here with ClassCastException, and null passes through as null.
        fragment.handleNextPageResponse((List) data, apiError);
    }

    public static ResponseCallback create(BasePagingFragment fragment){
        return new PagingNextPageResponseListener(fragment);
    }
}
