/*
 * Editor action listener that passes only the action id to CommentFragment.onEditorAction and
 * returns its result, so the fragment decides whether the action is consumed.
 */
package com.melnelio.dwjx.ui.course;

import android.view.KeyEvent;
import android.widget.TextView;

final class CommentFragmentEditorActionListener implements TextView.OnEditorActionListener {
  private final CommentFragment fragment;

  private CommentFragmentEditorActionListener(CommentFragment fragment) {
    this.fragment = fragment;
  }

  public static TextView.OnEditorActionListener create(CommentFragment fragment) {
    return new CommentFragmentEditorActionListener(fragment);
  }

  @Override
  public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
    return this.fragment.onEditorAction(actionId);
  }
}
