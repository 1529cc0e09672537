package com.melnelio.dwjx.ui.course;

import com.melnelio.dwjx.ui.course.callback.PlayerErrorListener;

/**
 * Holds a TempChoiceTextFragment bound at creation. So, unlike the shared inner listeners,
 * create makes a new instance each time.
 */
final class TempChoiceTextInnerFailureListener implements PlayerErrorListener {
    private final TempChoiceTextFragment fragment;

    private TempChoiceTextInnerFailureListener(TempChoiceTextFragment fragment) {
        this.fragment = fragment;
    }

    public static PlayerErrorListener create(TempChoiceTextFragment fragment) {
        return new TempChoiceTextInnerFailureListener(fragment);
    }

    @Override
    public void playerError(Exception e) {
        fragment.showShortToast("播放失败");
    }
}
