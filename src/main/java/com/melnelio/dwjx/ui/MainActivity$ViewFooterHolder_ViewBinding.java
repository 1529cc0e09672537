package com.melnelio.dwjx.ui;

import android.support.annotation.an;
import android.support.annotation.i;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnelio.dwjx.R;

/**
 * Copies the footer view into ViewFooterHolder and clears it again on unbind.
 */
public class MainActivity$ViewFooterHolder_ViewBinding implements Unbinder {
  private MainActivity.ViewFooterHolder target;

  @an
  public MainActivity$ViewFooterHolder_ViewBinding(MainActivity.ViewFooterHolder target,
      View source) {
    this.target = target;

    target.homeUrl = Utils.b(source, R.id.tv_home_url, "field 'homeUrl'", TextView.class);
  }

  @Override
  @i
  public void unbind() {
    MainActivity.ViewFooterHolder target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeUrl = null;
  }
}
