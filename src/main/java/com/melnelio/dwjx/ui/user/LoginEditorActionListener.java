package com.melnelio.dwjx.ui.user;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * Editor-action listener that hands the view, action id and key event unchanged to
 * onPasswordEditorAction.
 */
final class LoginEditorActionListener implements TextView.OnEditorActionListener {
  private final LoginMainActivity activity;

  private LoginEditorActionListener(LoginMainActivity activity) {
    this.activity = activity;
  }

  public static TextView.OnEditorActionListener create(LoginMainActivity activity) {
    return new LoginEditorActionListener(activity);
  }

  @Override
  public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
    // The activity's return value decides whether the editor action counts as consumed.
    return activity.onPasswordEditorAction(view,actionId,event);
  }
}
