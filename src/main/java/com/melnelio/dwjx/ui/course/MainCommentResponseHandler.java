/*
 * Keeps the rating, comment text, tags and title that a comment post was sent with. When the reply
 * arrives, it passes them, the RspCourseCommentBean reply and the error to
 * MainCommentFragment.onCommentPosted, so the fragment sees what was submitted together with the
 * server's answer.
 */
package com.melnelio.dwjx.ui.course;

import com.melnelio.dwjx.base.server.ApiError;
import com.melnelio.dwjx.base.server.ResponseCallback;
import com.melnelio.dwjx.server.bean.course.rsp.RspCourseCommentBean;

import java.util.List;

final class MainCommentResponseHandler implements ResponseCallback<RspCourseCommentBean> {
    private final MainCommentFragment fragment;
    private final float rating;
    private final String comment;
    /**
     * Raw List passed on as is: its element type is not checked here, and create stores the
     * reference, not a copy, so changes the caller makes to the list later are what the fragment
     * sees.
     */
    private final List tags;
    private final String title;

    private MainCommentResponseHandler(MainCommentFragment fragment, float rating, String comment, List tags, String title) {
        this.fragment = fragment;
        this.rating = rating;
        this.comment = comment;
        this.tags = tags;
        this.title = title;
    }

    public static ResponseCallback<RspCourseCommentBean> create(MainCommentFragment fragment, float rating, String comment, List tags, String title) {
        return new MainCommentResponseHandler(fragment, rating, comment, tags, title);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onResponse(RspCourseCommentBean obj, ApiError error) {
        fragment.onCommentPosted(rating, comment, tags, title, obj, error);
    }
}
