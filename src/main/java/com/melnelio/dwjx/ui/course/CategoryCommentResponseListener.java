/*
 * Connects a comment list response to CategoryCommentFragment: the payload, cast to a raw List,
 * goes to handleComments along with the fragment's ResponseCallback and the ApiError.
 */
package com.melnelio.dwjx.ui.course;

import java.util.List;

import com.melnelio.dwjx.base.server.ApiError;
import com.melnelio.dwjx.base.server.ResponseCallback;

final class CategoryCommentResponseListener implements ResponseCallback {
    private final CategoryCommentFragment fragment;
    /**
     * Given at creation and passed to handleComments unchanged on each response.
     */
    private final ResponseCallback listener;

    private CategoryCommentResponseListener(CategoryCommentFragment fragment, ResponseCallback listener) {
        this.fragment = fragment;
        this.listener = listener;
    }

    /**
     * Each call makes a new instance that pairs one fragment with one callback.
     */
    public static ResponseCallback create(CategoryCommentFragment fragment, ResponseCallback listener) {
        return new CategoryCommentResponseListener(fragment, listener);
    }

    @Override
    public void onResponse(Object data, ApiError error) {
        // Raw types: the fragment hands its paging callback and the comment list through.
        fragment.handleComments(listener, (List) data, error);
    }
}
