/*
 * Completion listener that dismisses CommentListFragment.answerDialog when the MediaPlayer
 * finishes; CommentListRunnable pairs it with CommentListPlayerErrorListener so either outcome
 * closes the dialog.
 */
package com.melnelio.dwjx.ui.course;

import android.media.MediaPlayer;

final class CommentListCompletionListener implements MediaPlayer.OnCompletionListener {
  private final CommentListFragment fragment;

  private CommentListCompletionListener(CommentListFragment fragment) {
    this.fragment = fragment;
  }

  public static MediaPlayer.OnCompletionListener create(CommentListFragment fragment) {
    return new CommentListCompletionListener(fragment);
  }

  @Override
  public void onCompletion(MediaPlayer player) {
    this.fragment.answerDialog.dismiss();
  }
}
