/*
 * Connects TempChoiceTextFragment to its layout: the constructor finds each required view by id,
 * stores it in the matching fragment field, and gives ll_praise and ll_more debounced click
 * listeners that call clickPraise and clickMore. unbind reverses this by nulling the fields and
 * removing the listeners, and may be called only once; a second call throws IllegalStateException.
 */
package com.melnelio.dwjx.ui.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnelio.dwjx.R;

public class TempChoiceTextFragment_ViewBinding implements Unbinder {
  private TempChoiceTextFragment target;

  private View praiseView;

  private View moreView;

  @UiThread
  public TempChoiceTextFragment_ViewBinding(final TempChoiceTextFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the view is missing or of the wrong type, naming the quoted
    // field in the message.
    target.mRvChoices = Utils.findRequiredViewAsType(source, R.id.rv_choices, "field 'mRvChoices'", RecyclerView.class);
    target.mTvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'mTvQuestion'", TextView.class);
    target.mPageContainer = Utils.findRequiredViewAsType(source, R.id.rl_page_container, "field 'mPageContainer'", RelativeLayout.class);
    target.mTvSubmitBtn = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'mTvSubmitBtn'", TextView.class);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.sc_container, "field 'mContainer'", ScrollView.class);
    target.mIvPraise = Utils.findRequiredViewAsType(source, R.id.iv_praise, "field 'mIvPraise'", ImageView.class);
    // Only the two clickable views are kept, so that unbind can remove their listeners.
    view = Utils.findRequiredView(source, R.id.ll_praise, "method 'clickPraise'");
    praiseView = view;
    // DebouncingOnClickListener drops a click that comes right after another, so a double tap
    // calls clickPraise once.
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
    TempChoiceTextFragment target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvChoices = null;
    target.mTvQuestion = null;
    target.mPageContainer = null;
    target.mTvSubmitBtn = null;
    target.mContainer = null;
    target.mIvPraise = null;

    // Clearing the listeners drops the anonymous listeners' references to the fragment.
    praiseView.setOnClickListener(null);
    praiseView = null;
    moreView.setOnClickListener(null);
    moreView = null;
  }
}
