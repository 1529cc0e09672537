/*
 * Looks up the activity's WebView and stores it in mWebView, then clears that field again on
 * unbind.
 */
package com.melnelio.dwjx.ui.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.smtt.sdk.WebView;
import com.melnelio.dwjx.R;

public class CategoryIntroActivity_ViewBinding implements Unbinder {
  private CategoryIntroActivity target;

  @UiThread
  public CategoryIntroActivity_ViewBinding(CategoryIntroActivity target) {
    // Uses the window's decor view as the search root, so the WebView is only found after
    // setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CategoryIntroActivity_ViewBinding(CategoryIntroActivity target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryIntroActivity target = this.target;
    // A second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
