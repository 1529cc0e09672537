/*
 * Delivers a paging server response to BasePagingFragment.handleMoreResponse, casting the payload
 * to a raw List and passing the ApiError along unchanged.
 */
package com.melnelio.dwjx;

import com.melnelio.dwjx.base.server.ApiError;
import com.melnelio.dwjx.base.server.ResponseCallback;

import java.util.List;

final class PagingMoreResponseListener implements ResponseCallback {
    private final BasePagingFragment basePagingFragment;

    private PagingMoreResponseListener(BasePagingFragment basePagingFragment) {
        this.basePagingFragment = basePagingFragment;
    }

    @Override
    public void onResponse(Object data, ApiError apiError) {
        // A non-List payload throws ClassCastException inside this callback, and a null payload
        // reaches the fragment as null.
        basePagingFragment.handleMoreResponse((List) data, apiError);
    }

    public static ResponseCallback create(BasePagingFragment fragment){
        return new PagingMoreResponseListener(fragment);
    }
}
