/*
 * Connects the footer holder's homeUrl field to the tv_home_url TextView in a given view, and
 * clears it again in unbind.
 */
package com.melnelio.dwjx.ui;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnelio.dwjx.R;

public class MainActivity$ViewFooterHolder_ViewBinding implements Unbinder {
  private MainActivity.ViewFooterHolder target;

  @UiThread
  public MainActivity$ViewFooterHolder_ViewBinding(MainActivity.ViewFooterHolder target,
      View source) {
    this.target = target;

    target.homeUrl = Utils.findRequiredViewAsType(source, R.id.tv_home_url, "field 'homeUrl'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity.ViewFooterHolder target = this.target;
    // A second unbind call fails here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeUrl = null;
  }
}
