/*
 * Stand-in for youth Banner 1.4 (com.youth.banner, not served on Maven Central):
 * told which slide was tapped (index into the list given to setImages).
 */
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
