package com.melnelio.dwjx.ui;

import com.tencent.smtt.sdk.TbsReaderView;

/**
 * One shared instance; forwards the action type, args and result to TbsReaderActivity.access$1800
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
        TbsReaderActivity.access$1800(actionType, args, result);
    }
}
