package com.melnelio.dwjx.util;

import android.support.annotation.af;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

/**
 * Each helper builds its own local transaction from fragmentManager, so no transaction is kept or
 * shared between calls.
 */
public class ActivityUtils {

    public static void addFragmentToActivity(@af FragmentManager fragmentManager,
                                             @af Fragment fragment, int frameId) {
        FragmentTransaction transaction = fragmentManager.a();
        transaction.a(frameId, fragment);
        transaction.j();
    }

    /**
     * Same as the overload above, except that the tag is also passed to transaction.a.
     */
    public static void addFragmentToActivity(@af FragmentManager fragmentManager,
                                             @af Fragment fragment, int frameId, String tag) {
        FragmentTransaction transaction = fragmentManager.a();
        transaction.a(frameId, fragment, tag);
        transaction.j();
    }

    public static void replaceFragmentToActivity(@af FragmentManager fragmentManager,
                                                 @af Fragment fragment, int frameId) {
        FragmentTransaction transaction = fragmentManager.a();
        transaction.b(frameId, fragment);
        transaction.j();
    }

    public static void showFragment(@af FragmentManager fragmentManager,
                                    @af Fragment fragment) {
        FragmentTransaction transaction = fragmentManager.a();
        transaction.c(fragment);
        transaction.j();
    }

    public static void hideFragment(@af FragmentManager fragmentManager,
                                    @af Fragment fragment) {
        FragmentTransaction transaction = fragmentManager.a();
        transaction.b(fragment);
        transaction.j();
    }
}
