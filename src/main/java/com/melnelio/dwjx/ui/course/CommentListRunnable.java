/*
 * Plays the bundled thank_comment.mp3 through the shared AudioPlayer, wiring a completion listener
 * and an error listener that both dismiss the fragment's answerDialog.
 */
package com.melnelio.dwjx.ui.course;

import com.melnelio.dwjx.ui.course.audio.AudioPlayer;

final class CommentListRunnable implements Runnable {
  private final CommentListFragment fragment;

  private CommentListRunnable(CommentListFragment fragment) {
    this.fragment = fragment;
  }

  public static Runnable create(CommentListFragment fragment) {
    return new CommentListRunnable(fragment);
  }

  @Override
  public void run() {
    // The key is "comment" followed by the current milliseconds, so runs in different milliseconds
    // get distinct keys; the fragment must have a context when this runs.
    AudioPlayer.getInstance().playAsset(this.fragment.getContext(),
        "comment" + System.currentTimeMillis(), "thank_comment.mp3", null,
        CommentListCompletionListener.create(this.fragment), null, CommentListPlayerErrorListener.create(this.fragment));
  }
}
