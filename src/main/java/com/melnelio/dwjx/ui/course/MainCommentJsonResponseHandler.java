/*
 * ApiCallback for a JSON reply that hands the object and the error to
 * MainCommentFragment.onSuggestionSubmitted; being typed to JSONObject, it needs no cast, unlike
 * the raw ResponseCallback handlers.
 */
package com.melnelio.dwjx.ui.course;

import com.melnelio.dwjx.base.server.ApiCallback;
import com.melnelio.dwjx.base.server.ApiError;

import org.json.JSONObject;

final class MainCommentJsonResponseHandler implements ApiCallback<JSONObject> {
    private final MainCommentFragment fragment;

    private MainCommentJsonResponseHandler(MainCommentFragment fragment) {
        this.fragment = fragment;
    }

    public static ApiCallback<JSONObject> create(MainCommentFragment fragment) {
        return new MainCommentJsonResponseHandler(fragment);
    }

    @Override
    public void onResult(JSONObject obj, ApiError error) {
        fragment.onSuggestionSubmitted(obj, error);
    }
}
