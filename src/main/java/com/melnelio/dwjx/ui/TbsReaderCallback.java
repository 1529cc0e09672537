package com.melnelio.dwjx.ui;

import com.tencent.smtt.sdk.TbsReaderView;

/**
 * One shared instance; ignores the action type, args and result, like TbsReaderActivity's callback
 * without an activity reference.
 */
final class TbsReaderCallback implements TbsReaderView.ReaderCallback {

    private static final TbsReaderCallback INSTANCE = new TbsReaderCallback();

    private TbsReaderCallback() {
    }

    public static TbsReaderView.ReaderCallback getInstance() {
        return INSTANCE;
    }

    @Override
    public void onCallBackAction( Integer actionType,  Object args,  Object result) {
        // The reader callback ignores every action.
    }
}
