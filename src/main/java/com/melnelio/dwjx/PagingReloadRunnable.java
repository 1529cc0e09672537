/*
 * Wraps BasePagingFragment.reloadData in a Runnable, so a reload can be passed wherever a Runnable
 * is accepted. Each run calls reloadData once.
 */
package com.melnelio.dwjx;

final class PagingReloadRunnable  implements  Runnable{
    private final BasePagingFragment fragment;

    private PagingReloadRunnable(final BasePagingFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void run() {
        fragment.reloadData();
    }

    public static Runnable create(BasePagingFragment fragment){
        return new PagingReloadRunnable(fragment);
    }
}
