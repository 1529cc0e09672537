package com.melnelio.dwjx.ui;

/**
 * Runnable that calls TbsReaderActivity.access$1900 for its activity each time it runs.
 */
final class TbsReaderRunnable implements Runnable {
    private final TbsReaderActivity activity;

    private TbsReaderRunnable(TbsReaderActivity activity) {
        this.activity = activity;
    }

    public static Runnable create(TbsReaderActivity activity) {
        return new TbsReaderRunnable(activity);
    }

    @Override
    public void run() {
        TbsReaderActivity.access$1900(activity);
    }
}
