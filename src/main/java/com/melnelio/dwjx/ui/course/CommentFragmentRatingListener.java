package com.melnelio.dwjx.ui.course;

import com.iarcuschin.simpleratingbar.SimpleRatingBar;

/**
 * Forwards rating changes with the fromUser flag, so the fragment can tell user changes from ones
 * set in code.
 */
final class CommentFragmentRatingListener implements SimpleRatingBar.OnRatingBarChangeListener {
  private final CommentFragment fragment;

  private CommentFragmentRatingListener(CommentFragment fragment) {
    this.fragment = fragment;
  }

  public static SimpleRatingBar.OnRatingBarChangeListener create(CommentFragment fragment) {
    return new CommentFragmentRatingListener(fragment);
  }

  @Override
  public void onRatingChanged(SimpleRatingBar ratingBar, float rating, boolean fromUser) {
    CommentFragment.access$1700(this.fragment, ratingBar, rating, fromUser);
  }
}
