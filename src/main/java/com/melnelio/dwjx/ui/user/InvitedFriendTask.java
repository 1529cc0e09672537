package com.melnelio.dwjx.ui.user;

/**
 * Runnable that keeps the activity and forwards run() to stopRefreshing on it.
 */
final class InvitedFriendTask implements Runnable {
  private final InvitedFriendActivity activity;

  private InvitedFriendTask(InvitedFriendActivity activity) {
    this.activity = activity;
  }

  public static Runnable create(InvitedFriendActivity activity) {
    return new InvitedFriendTask(activity);
  }

  @Override
  public void run() {
    activity.stopRefreshing();
  }
}
