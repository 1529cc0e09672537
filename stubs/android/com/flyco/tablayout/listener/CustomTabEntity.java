/*
 * Stand-in for FlycoTabLayout (com.flyco.tablayout, not served on Maven Central):
 * one tab of a CommonTabLayout, a title with selected and unselected icons.
 */
package com.flyco.tablayout.listener;

import android.support.annotation.DrawableRes;

public interface CustomTabEntity {
    String getTabTitle();

    @DrawableRes
    int getTabSelectedIcon();

    @DrawableRes
    int getTabUnselectedIcon();
}
