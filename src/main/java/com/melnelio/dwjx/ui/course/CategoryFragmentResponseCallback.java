/*
 * Wraps another ResponseCallback so a category reply reaches CategoryFragment.onCategoriesLoaded
 * together with the wrapped callback, leaving the fragment to decide whether and how to pass the
 * result on to it.
 */
package com.melnelio.dwjx.ui.course;

import com.melnelio.dwjx.base.server.ApiError;
import com.melnelio.dwjx.base.server.ResponseCallback;

import java.util.List;

final class CategoryFragmentResponseCallback implements ResponseCallback {
  private final CategoryFragment fragment;
  private final ResponseCallback callback;

  private CategoryFragmentResponseCallback(CategoryFragment fragment, ResponseCallback callback) {
    this.fragment = fragment;
    this.callback = callback;
  }

  public static ResponseCallback create(CategoryFragment fragment, ResponseCallback callback) {
    return new CategoryFragmentResponseCallback(fragment, callback);
  }

  @Override
  public void onResponse(Object response, ApiError error) {
    // A non-null reply must be a List or this cast throws ClassCastException.
    this.fragment.onCategoriesLoaded(this.callback, (List)response, error);
  }
}
