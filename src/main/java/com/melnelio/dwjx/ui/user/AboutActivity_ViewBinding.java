/*
 * Fills AboutActivity's five view fields by looking up each id in a source view and casting the
 * result, and sets them back to null on unbind. The one-argument constructor uses the activity
 * window's decor view as that source. findRequiredViewAsType fails at bind time if an id is
 * missing or the view has another class. The quoted field name is used in that failure message.
 */
package com.melnelio.dwjx.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnelio.dwjx.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  @UiThread public AboutActivity_ViewBinding(AboutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread public AboutActivity_ViewBinding(AboutActivity target, View source) {
    this.target = target;

    target.mLayoutCheckVersion = Utils.findRequiredViewAsType(source, R.id.layout_check_version, "field 'mLayoutCheckVersion'", LinearLayout.class);
    target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mTvVersion'", TextView.class);
    target.mLayoutServerProtocol = Utils.findRequiredViewAsType(source, R.id.layout_server_protocol, "field 'mLayoutServerProtocol'", LinearLayout.class);
    target.mLayoutPrivacy = Utils.findRequiredViewAsType(source, R.id.layout_privacy, "field 'mLayoutPrivacy'", LinearLayout.class);
    target.mLayoutChildrenPrivacy = Utils.findRequiredViewAsType(source, R.id.layout_children_privacy, "field 'mLayoutChildrenPrivacy'", LinearLayout.class);
  }

  /**
   * The target is set to null before the fields are cleared, so a second unbind throws. Subclasses
   * that override this method must call it.
   */
  @CallSuper @Override public void unbind() {
    AboutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutCheckVersion = null;
    target.mTvVersion = null;
    target.mLayoutServerProtocol = null;
    target.mLayoutPrivacy = null;
    target.mLayoutChildrenPrivacy = null;
  }
}
