package com.melnelio.dwjx.ui.course;

import java.util.List;

import com.melnelio.dwjx.base.server.ApiError;
import com.melnelio.dwjx.base.server.ResponseCallback;

final class CategoryCommentResponseListener implements ResponseCallback {
    private final CategoryCommentFragment fragment;
    private final ResponseCallback listener;

    private CategoryCommentResponseListener(CategoryCommentFragment fragment, ResponseCallback listener) {
        this.fragment = fragment;
        this.listener = listener;
    }

    public static ResponseCallback create(CategoryCommentFragment fragment, ResponseCallback listener) {
        return new CategoryCommentResponseListener(fragment, listener);
    }

    @Override
    public void onResponse(Object data, ApiError error) {
        // This is a raw List cast, so element types are not checked here. Only non-List data
        // throws ClassCastException, and the wrapped callback passes through first.
        fragment.handleComments(listener, (List) data, error);
    }
}
