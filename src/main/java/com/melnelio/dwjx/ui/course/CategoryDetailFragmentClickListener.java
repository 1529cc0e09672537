/*
 * Forwards a click to the static CategoryDetailActivity.handleFragmentClick, passing the
 * CategoryDetailFragment bound at creation and the clicked view.
 */
package com.melnelio.dwjx.ui.course;

import android.view.View;

final class CategoryDetailFragmentClickListener implements View.OnClickListener {
    private final CategoryDetailFragment fragment;

    private CategoryDetailFragmentClickListener(CategoryDetailFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(CategoryDetailFragment fragment) {
        return new CategoryDetailFragmentClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        // The handler is static, so the fragment has to be supplied explicitly.
        CategoryDetailActivity.handleFragmentClick(fragment, view);
    }
}
