/*
 * Forwards a click to the static CategoryDetailActivity.handleFragmentTap with the bound
 * CategoryDetailFragment and the view. Because handleFragmentClick is a separate target, this
 * listener is not interchangeable with CategoryDetailFragmentClickListener.
 */
package com.melnelio.dwjx.ui.course;

import android.view.View;

final class CategoryDetailFragmentTapListener implements View.OnClickListener {
    private final CategoryDetailFragment fragment;

    private CategoryDetailFragmentTapListener(CategoryDetailFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(CategoryDetailFragment fragment) {
        return new CategoryDetailFragmentTapListener(fragment);
    }

    @Override
    public void onClick(View view) {
        CategoryDetailActivity.handleFragmentTap(fragment, view);
    }
}
