/*
 * Looks up each required view by id and stores it in the fragment's package-private fields, so a
 * missing or wrongly typed view fails here. The praise and more layouts get debounced click
 * listeners that call clickPraise and clickMore. unbind must be called once, after which the
 * fragment's view fields are null.
 */
package com.melnelio.dwjx.ui.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnelio.dwjx.R;

/**
 * Assigns the six views and the two click handlers onto the fragment, and clears them all again in
 * unbind().
 */
public class TempChoiceCommFragment_ViewBinding implements Unbinder {
  private TempChoiceCommFragment target;

  /**
   * The clickable views are kept so unbind() can detach their listeners.
   */
  private View praiseView;

  private View moreView;

  @UiThread
  public TempChoiceCommFragment_ViewBinding(final TempChoiceCommFragment target, View source) {
    // The target is kept only so unbind can null its fields; clearing it also marks the binding as
    // spent.
    this.target = target;

    target.mIvQuestion = Utils.findRequiredViewAsType(source, R.id.iv_question, "field 'mIvQuestion'", ImageView.class);
    target.mTvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'mTvQuestion'", TextView.class);
    target.mRvChoices = Utils.findRequiredViewAsType(source, R.id.rv_choices, "field 'mRvChoices'", RecyclerView.class);
    target.mTvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
    target.mIvAudio = Utils.findRequiredViewAsType(source, R.id.iv_audio, "field 'mIvAudio'", ImageView.class);
    target.mIvPraise = Utils.findRequiredViewAsType(source, R.id.iv_praise, "field 'mIvPraise'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_praise, "method 'clickPraise'");
    praiseView = view;
    // The debouncing listener from Butter Knife drops rapid repeat clicks, so a double tap calls
    // clickPraise only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickPraise(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_more, "method 'clickMore'");
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickMore(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TempChoiceCommFragment target = this.target;
    // The target is cleared before the fields, so a second unbind call throws instead of clearing
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvQuestion = null;
    target.mTvQuestion = null;
    target.mRvChoices = null;
    target.mTvSubmit = null;
    target.mIvAudio = null;
    target.mIvPraise = null;

    // The listeners are detached so the views no longer hold callbacks into the fragment once it
    // is unbound.
    praiseView.setOnClickListener(null);
    praiseView = null;
    moreView.setOnClickListener(null);
    moreView = null;
  }
}
