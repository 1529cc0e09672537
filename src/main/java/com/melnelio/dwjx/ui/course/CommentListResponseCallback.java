/*
 * Typed ResponseCallback that hands the comment reply and its ApiError unchanged to
 * CommentListFragment.onCommentPosted; because the generic type is fixed, no cast is needed here,
 * unlike the raw callbacks in this package.
 */
package com.melnelio.dwjx.ui.course;

import com.melnelio.dwjx.base.server.ApiError;
import com.melnelio.dwjx.base.server.ResponseCallback;
import com.melnelio.dwjx.server.bean.course.rsp.RspCourseCommentBean;

final class CommentListResponseCallback implements ResponseCallback<RspCourseCommentBean> {
  private final CommentListFragment fragment;

  private CommentListResponseCallback(CommentListFragment fragment) {
    this.fragment = fragment;
  }

  public static ResponseCallback<RspCourseCommentBean> create(CommentListFragment fragment) {
    return new CommentListResponseCallback(fragment);
  }

  @Override
  public void onResponse(RspCourseCommentBean response, ApiError error) {
    this.fragment.onCommentPosted(response, error);
  }
}
