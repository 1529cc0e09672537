/*
 * Click listener that passes the string captured by create to PayMainFragment.requestCoupon on
 * every click, ignoring which view fired.
 */
package com.melnelio.dwjx.ui.pay;

import android.view.View;

final class PayMainClickListener implements View.OnClickListener {

    private final PayMainFragment fragment;
    private final String value;

    private PayMainClickListener(PayMainFragment fragment, String value) {
        this.fragment = fragment;
        this.value = value;
    }

    public static View.OnClickListener create(PayMainFragment fragment, String value) {
        return new PayMainClickListener(fragment, value);
    }

    @Override
    public void onClick(View view) {
        fragment.requestCoupon(value);
    }
}
