/*
 * Connects RankListActivity to its views under a root view: it fills the two TextView fields and
 * puts a debounced click listener on ll_back that calls clickBack. unbind undoes all of this.
 */
package com.melnelio.dwjx.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnelio.dwjx.R;

public class RankListActivity_ViewBinding implements Unbinder {
  private RankListActivity target;

  private View clickBackView;

  @UiThread
  public RankListActivity_ViewBinding(RankListActivity target) {
    // The window's decor view is the search root, so the activity's layout must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RankListActivity_ViewBinding(final RankListActivity target, View source) {
    this.target = target;

    target.mHomePage = Utils.findRequiredViewAsType(source, R.id.tv_home_page, "field 'mHomePage'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    View view;
    // The view is kept so that unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'clickBack'");
    clickBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RankListActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHomePage = null;
    target.mTitle = null;

    clickBackView.setOnClickListener(null);
    clickBackView = null;
  }
}
