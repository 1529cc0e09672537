package com.melnelio.dwjx.ui;

/**
 * Shares its simple name with the interface, so the interface is written fully qualified. Forwards
 * the exception to SocialActivity.stopAudioAndFinish.
 */
final class PlayerErrorListener implements com.melnelio.dwjx.ui.course.callback.PlayerErrorListener {

    private final SocialActivity activity;

    private PlayerErrorListener(SocialActivity activity) {
        this.activity = activity;
    }

    public static com.melnelio.dwjx.ui.course.callback.PlayerErrorListener create(SocialActivity activity) {
        return new PlayerErrorListener(activity);
    }

    @Override
    public void playerError( Exception e) {
        activity.stopAudioAndFinish();
    }
}
