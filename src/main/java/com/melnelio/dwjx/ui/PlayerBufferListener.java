/*
 * Adapts the player library's buffer callback to one PlayerFragment, passing value and extra
 * unchanged to PlayerFragment.access$1800 on each call.
 */
package com.melnelio.dwjx.ui;

import com.xlt.library.player.OnBufferListener;

final class PlayerBufferListener implements OnBufferListener {

    private final PlayerFragment fragment;

    private PlayerBufferListener(PlayerFragment fragment) {
        this.fragment = fragment;
    }

    public static  OnBufferListener create(PlayerFragment fragment) {
        return new PlayerBufferListener(fragment);
    }

    @Override
    public void onBuffer(int value, int extra) {
        PlayerFragment.access$1800(fragment, value, extra);
    }
}
