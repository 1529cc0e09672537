package com.melnelio.dwjx.ui.user;

/**
 * Runnable that keeps the activity and forwards run() to onWeChatLoginTimeout.
 */
final class LoginFollowUpTask implements Runnable {
  private final LoginMainActivity activity;

  private LoginFollowUpTask(LoginMainActivity activity) {
    this.activity = activity;
  }

  public static Runnable create(LoginMainActivity activity) {
    return new LoginFollowUpTask(activity);
  }

  @Override
  public void run() {
    activity.onWeChatLoginTimeout();
  }
}
