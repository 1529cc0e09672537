/*
 * Binds InvitedFriendActivity's title text view and back control to its window views, and releases
 * both on unbind. Either constructor ends in the two-argument form, which stores the title view in
 * the activity and routes debounced back clicks to clickBack. Unbind can succeed only once, and it
 * nulls the title field and the click listener.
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

public class InvitedFriendActivity_ViewBinding implements Unbinder {
  private InvitedFriendActivity target;

  private View backView;

  @UiThread
  public InvitedFriendActivity_ViewBinding(InvitedFriendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvitedFriendActivity_ViewBinding(final InvitedFriendActivity target, View source) {
    this.target = target;

    View view;
    // Throws if tv_title is missing from source or is not a TextView.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'clickBack'");
    backView = view;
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
    InvitedFriendActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views are released, so a repeated unbind fails at the check above.
    this.target = null;

    target.mTitle = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
