/*
 * Stand-in for ijkplayer (tv.danmaku.ijk.media.player, not served on Maven Central): the player
 * as its listeners see it, with the info codes they test.
 */
package tv.danmaku.ijk.media.player;

/**
 * Has no player methods, unlike ijkplayer's IMediaPlayer.
 */
public interface IMediaPlayer {

    int MEDIA_INFO_VIDEO_RENDERING_START = 3;
    int MEDIA_INFO_BUFFERING_START = 701;
    int MEDIA_INFO_BUFFERING_END = 702;

    interface OnCompletionListener {
        void onCompletion(IMediaPlayer mp);
    }

    interface OnErrorListener {
        boolean onError(IMediaPlayer mp, int what, int extra);
    }

    interface OnInfoListener {
        boolean onInfo(IMediaPlayer mp, int what, int extra);
    }
}
