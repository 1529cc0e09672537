/*
 * Binds MineInfoActivity's four text fields to views under a root view. Taps on tv_modify and
 * ll_back go through debounced listeners to clickModifyBtn and clickBack. The one-argument
 * constructor uses the window's decor view as the root, so the content view must already be set.
 * unbind clears the fields and listeners and throws if it is called a second time.
 */
package com.melnelio.dwjx.ui.mime;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnelio.dwjx.R;

public class MineInfoActivity_ViewBinding implements Unbinder {
  private MineInfoActivity target;

  /**
   * Held so unbind can detach the tv_modify listener; the next field does the same for ll_back.
   */
  private View view2131689851;

  private View view2131689740;

  @UiThread
  public MineInfoActivity_ViewBinding(MineInfoActivity activity) {
    // The decor view is the window's top-level view and contains the layout set by setContentView,
    // so the id lookups succeed only after that call.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public MineInfoActivity_ViewBinding(final MineInfoActivity target, View source) {
    this.target = target;

    View view;
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'mTvGender'", TextView.class);
    target.mTvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'mTvAge'", TextView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_modify, "method 'clickModifyBtn'");
    view2131689851 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickModifyBtn(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'clickBack'");
    view2131689740 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineInfoActivity target = this.target;
    // A repeated unbind stops here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
    target.mTvGender = null;
    target.mTvAge = null;
    target.mTvUserName = null;

    // Detaching the listeners drops the views' references to listener objects that hold the
    // activity.
    view2131689851.setOnClickListener(null);
    view2131689851 = null;
    view2131689740.setOnClickListener(null);
    view2131689740 = null;
  }
}
