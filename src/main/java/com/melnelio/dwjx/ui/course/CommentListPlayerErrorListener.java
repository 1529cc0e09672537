/*
 * On any player error, dismisses the same answerDialog that CommentListCompletionListener closes
 * on completion, so a failed sound does not leave the dialog open; the exception itself is
 * ignored.
 */
package com.melnelio.dwjx.ui.course;

import com.melnelio.dwjx.ui.course.callback.PlayerErrorListener;

final class CommentListPlayerErrorListener implements PlayerErrorListener {
  private final CommentListFragment fragment;

  private CommentListPlayerErrorListener(CommentListFragment fragment) {
    this.fragment = fragment;
  }

  public static PlayerErrorListener create(CommentListFragment fragment) {
    return new CommentListPlayerErrorListener(fragment);
  }

  @Override
  public void playerError(Exception e) {
    this.fragment.answerDialog.dismiss();
  }
}
