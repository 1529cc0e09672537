/*
 * Fills CommentFragment's comment field, rating bar and input container from the given view, and
 * sets all three to null on unbind; a second unbind throws.
 */
package com.melnelio.dwjx.ui.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.melnelio.dwjx.R;

public class CommentFragment_ViewBinding implements Unbinder {
  private CommentFragment target;

  @UiThread
  public CommentFragment_ViewBinding(CommentFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has a different type, so source must
    // contain all three views.
    target.mEtComment = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtComment'", EditText.class);
    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'mRatingBar'", SimpleRatingBar.class);
    target.mInputContent = Utils.findRequiredViewAsType(source, R.id.ll_input_content, "field 'mInputContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the fragment reference first makes any later unbind call fail at the check above.
    this.target = null;

    target.mEtComment = null;
    target.mRatingBar = null;
    target.mInputContent = null;
  }
}
