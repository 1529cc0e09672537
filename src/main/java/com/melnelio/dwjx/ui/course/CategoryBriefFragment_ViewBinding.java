/*
 * Binds the web view field of `CategoryBriefFragment` from its inflated view and nulls it on
 * `unbind`, which may run only once.
 */
package com.melnelio.dwjx.ui.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.smtt.sdk.WebView;
import com.melnelio.dwjx.R;

public class CategoryBriefFragment_ViewBinding implements Unbinder {
  private CategoryBriefFragment target;

  @UiThread
  public CategoryBriefFragment_ViewBinding(CategoryBriefFragment target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryBriefFragment target = this.target;
    // A second `unbind` throws, because the first call cleared `target`.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
