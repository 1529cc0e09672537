/*
 * Adapts the player library's progress callback to one PlayerFragment, passing value and extra
 * unchanged to PlayerFragment.access$1700 on each call.
 */
package com.melnelio.dwjx.ui;

import com.xlt.library.player.OnProgressListener;

final class PlayerProgressListener implements OnProgressListener {

    private final PlayerFragment fragment;

    private PlayerProgressListener(PlayerFragment fragment) {
        this.fragment = fragment;
    }

    public static  OnProgressListener create(PlayerFragment fragment) {
        return new PlayerProgressListener(fragment);
    }

    @Override
    public void onProgress(int value, int extra) {
        PlayerFragment.access$1700(fragment, value, extra);
    }
}
