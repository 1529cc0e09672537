package com.melnelio.dwjx.ui.course;

import com.melnelio.dwjx.ui.course.callback.PlayerErrorListener;

/**
 * Holds a TempChoiceTextFragment$2 bound at creation. So, unlike the shared inner listeners,
 * create makes a new instance each time.
 */
final class TempChoiceTextInnerFailureListener implements PlayerErrorListener {
    private final TempChoiceTextFragment$2 fragment;

    private TempChoiceTextInnerFailureListener(TempChoiceTextFragment$2 fragment) {
        this.fragment = fragment;
    }

    public static PlayerErrorListener create(TempChoiceTextFragment$2 fragment) {
        return new TempChoiceTextInnerFailureListener(fragment);
    }

    @Override
    public void playerError(Exception e) {
        fragment.onInnerFailure(e);
    }
}
