package com.melnelio.dwjx.ui.course;

import com.iarcuschin.simpleratingbar.SimpleRatingBar;

/**
 * Forwards rating changes to the fragment, which maps the stars to a hint text.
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
    this.fragment.onRatingChanged(rating);
  }
}
