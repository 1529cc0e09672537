/*
 * Binds ModifyNameActivity's single text field to the et_content view, using the window's decor
 * view as the root when only the activity is given. No click listener is set, because saving goes
 * through the menu. unbind clears the field and throws if it is called again.
 */
package com.melnelio.dwjx.ui.mime;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnelio.dwjx.R;

public class ModifyNameActivity_ViewBinding implements Unbinder {
  private ModifyNameActivity target;

  @UiThread
  public ModifyNameActivity_ViewBinding(ModifyNameActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public ModifyNameActivity_ViewBinding(ModifyNameActivity target, View source) {
    this.target = target;

    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyNameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the one view field needs clearing, since no listener was attached.
    target.mEtContent = null;
  }
}
