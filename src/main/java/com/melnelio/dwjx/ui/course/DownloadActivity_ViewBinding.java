/*
 * Binds DownloadActivity's view fields and its back-button click from a source view, and clears
 * them again on unbind. The one-argument constructor uses the window's decor view as that source.
 * Each lookup fails if the id is absent or the view has the wrong type.
 */
package com.melnelio.dwjx.ui.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rey.material.widget.ProgressView;
import com.melnelio.dwjx.R;

public class DownloadActivity_ViewBinding implements Unbinder {
  private DownloadActivity target;

  private View backView;

  @UiThread
  public DownloadActivity_ViewBinding(DownloadActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DownloadActivity_ViewBinding(final DownloadActivity target, View source) {
    this.target = target;


    target.mProgressView = Utils.findRequiredViewAsType(source, R.id.pv, "field 'mProgressView'", ProgressView.class);
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
    target.mLoadingView = Utils.findRequiredView(source, R.id.loading_container, "field 'mLoadingView'");
    target.mFail = Utils.findRequiredViewAsType(source, R.id.layout_download_fail, "field 'mFail'", LinearLayout.class);
    target.mReload = Utils.findRequiredViewAsType(source, R.id.btn_file_reload, "field 'mReload'", Button.class);
    backView = Utils.findRequiredView(source, R.id.iv_back, "method 'clickBack'");
    // A debouncing listener forwards the back click to clickBack. btn_file_reload is not wired
    // here, because onCreate sets its listener.
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadActivity target = this.target;
    // unbind may run only once, since the first call nulls target and a second call throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;


    target.mProgressView = null;
    target.mLlContent = null;
    target.mLoadingView = null;
    target.mFail = null;
    target.mReload = null;

    // Removing the listener stops the back view from holding a reference to the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
