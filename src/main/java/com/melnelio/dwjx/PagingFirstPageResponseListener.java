/*
 * Routes the first-page server response and its ApiError to
 * BasePagingFragment.handleFirstPageResponse, casting the untyped data to a raw List.
 */
package com.melnelio.dwjx;

import com.melnelio.dwjx.base.server.ApiError;
import com.melnelio.dwjx.base.server.ResponseCallback;

import java.util.List;

final class PagingFirstPageResponseListener implements ResponseCallback {
    private final BasePagingFragment fragment;

    private PagingFirstPageResponseListener(BasePagingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object data, ApiError apiError) {
        // This cast is unchecked, so a non-List payload throws ClassCastException here before the
        // fragment sees it, while a null payload reaches the fragment as null.
        List values = (List) data;
        fragment.handleFirstPageResponse(values,apiError);
    }

    public static ResponseCallback create(BasePagingFragment fragment){
        return new PagingFirstPageResponseListener(fragment);
    }
}
