package com.melnelio.dwjx.ui.course;

import android.media.MediaPlayer;

/**
 * Holds no fragment, so one shared instance serves every player.
 */
final class CourseFeedbackCompletionListener implements MediaPlayer.OnCompletionListener {
  private static final CourseFeedbackCompletionListener INSTANCE = new CourseFeedbackCompletionListener();

  private CourseFeedbackCompletionListener() {}

  public static MediaPlayer.OnCompletionListener getInstance() {
    return INSTANCE;
  }

  @Override
  public void onCompletion(MediaPlayer player) {
    // The feedback page ignores the end of its prompt sounds.
  }
}
