/*
 * Binds a fragment and a text so that running this Runnable later calls
 * PayMainFragment.runnableLoad with exactly the text given to create.
 */
package com.melnelio.dwjx.ui.pay;

final class DelayedLoadRunnable implements Runnable {

    private final PayMainFragment fragment;

    private final String text;

    private DelayedLoadRunnable(PayMainFragment fragment, String text) {
        this.fragment = fragment;
        this.text = text;
    }


    public static Runnable create(PayMainFragment fragment, String text) {
        return new DelayedLoadRunnable(fragment, text);
    }

    @Override
    public void run() {
        fragment.runnableLoad(text);
    }
}
