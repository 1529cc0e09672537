package com.melnelio.dwjx.ui.user;

/**
 * Runnable that keeps the activity and forwards run() to onQQLoginTimeout.
 */
final class LoginStartupTask implements Runnable {
  private final LoginMainActivity activity;

  private LoginStartupTask(LoginMainActivity activity) {
    this.activity = activity;
  }

  public static Runnable create(LoginMainActivity activity) {
    return new LoginStartupTask(activity);
  }

  @Override
  public void run() {
		activity.onQQLoginTimeout();
  }
}
