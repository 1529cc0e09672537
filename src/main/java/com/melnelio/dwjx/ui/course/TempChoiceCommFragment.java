/*
 * Shows one course page as a choice question: an optional question image, audio and text with a
 * selection-mode label, then a one-row grid of choice cards. Selection, audio playback and
 * submission all go through an AnswerController built in onCreate from the inherited coursePage
 * and listener. Binding runs either straight from onCreateView or later from onLazyLoad, depending
 * on lazyLoadEnabled. Audio icons use their selected state as a playing flag, kept in step by
 * playback callbacks whose tags ("-1" for the question, the position string for a choice) tell the
 * clips apart. Pause, resume and destroy are forwarded to the controller's audio.
 */
package com.melnelio.dwjx.ui.course;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.entity.impl.ImageMedia;
import com.bilibili.boxing_impl.ui.BoxingViewActivity;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.melnelio.dwjx.R;
import com.melnelio.dwjx.base.glide.GlideImageLoader;
import com.melnelio.dwjx.base.util.FormatUtil;
import com.melnelio.dwjx.server.bean.course.CoursePageBean;
import com.melnelio.dwjx.ui.course.adapter.CourseViewHolder;
import com.melnelio.dwjx.ui.course.answer.AnswerController;
import com.melnelio.dwjx.ui.course.callback.PageControlListener;
import com.melnelio.dwjx.ui.course.callback.PlaybackStateListener;
import com.melnelio.dwjx.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class TempChoiceCommFragment extends BaseChoiceFragment {

  @BindView(R.id.iv_question) ImageView mIvQuestion;
  @BindView(R.id.tv_question) TextView mTvQuestion;
  @BindView(R.id.rv_choices) RecyclerView mRvChoices;
  @BindView(R.id.tv_submit) TextView mTvSubmit;
  @BindView(R.id.iv_audio) ImageView mIvAudio;
  @BindView(R.id.iv_praise) ImageView mIvPraise;

  BaseQuickAdapter<CoursePageBean.ChoiceItem, CourseViewHolder> adapter;

  AnswerController choicePresenter;

  /**
   * Packs the page bean and the lazy-load flag into the argument bundle under the keys "param" and
   * "lazy_load".
   */
  public static Fragment newInstance(CoursePageBean coursePage, boolean lazyLoad) {
    TempChoiceCommFragment fragment = new TempChoiceCommFragment();
    Bundle         bundle   = new Bundle();
    bundle.putParcelable("param", coursePage);
    bundle.putBoolean("lazy_load", lazyLoad);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override public void onCreate(@android.support.annotation.Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The controller is created here, before any view exists, because bindChoices and every click
    // handler call it.
    choicePresenter = new AnswerController(getActivity(), coursePage, listener, getFragmentManager());
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    ViewGroup view = (ViewGroup) inflater.inflate(R.layout.fragment_temp_choice_img, container, false);
    super.onCreateView(inflater, view, savedInstanceState);
    // With lazy loading off, the content is bound as soon as the view is inflated; otherwise
    // onLazyLoad does it.
    if (!lazyLoadEnabled) bindChoices();
    return view;
  }

  @Override protected void onLazyLoad() {
    super.onLazyLoad();
    bindChoices();
  }

  private void bindChoices() {
    ScreenUtils.setOrientationLandscape(getActivity());
    // The praise icon shows as selected only when the course detail's isLike equals 1.
    mIvPraise.setSelected(listener.getCourseDetail().getIsLike() == 1);
    // Without a show param nothing is bound: no question, no choices and no submit handler.
    if (choicePresenter.hasShowParam()) {
      bindQuestion();
      final List<CoursePageBean.ChoiceItem> choiceDatas = coursePage.getShowParam().choiceDatas;
      if (choiceDatas != null && !choiceDatas.isEmpty()) {
        // Font sizes shrink as choices are added; with 3 choices the text gets 14 and the number
        // gets 18.
        final float textSize   = computeSize(choiceDatas.size(), 12);
        final float numberSize = computeSize(choiceDatas.size(), 16);
        adapter = new BaseQuickAdapter<CoursePageBean.ChoiceItem, CourseViewHolder>(R.layout
            .item_page_choice_img, choiceDatas) {
          @Override protected void convert(CourseViewHolder helper, CoursePageBean.ChoiceItem item) {
            bindItem(helper, item);
          }

          protected void bindItem(CourseViewHolder helper, CoursePageBean.ChoiceItem item) {
            helper.loadCover(TempChoiceCommFragment.this.getContext(), R.id.iv_cover, item.imgUrl)
                .addOnClickListener(R.id.iv_cover);
            // The prefix comes from the layout position, so it follows the order of choiceDatas.
            helper.setText(R.id.tv_choice_no, FormatUtil.integerToLetter(helper.getLayoutPosition()) + ". ");
            helper.setTextSizeSafe(R.id.tv_choice_no, numberSize);
            helper.setTextOrHide(R.id.tv_choice_text, item.text);
            helper.setTextSizeSafe(R.id.tv_choice_text, textSize);
            helper.hideIfEmpty(R.id.iv_choice_audio, item.audioUrl);
            helper.addOnClickListener(R.id.iv_choice_audio);
            // The checkbox is read back from the controller on every bind, so notifyDataSetChanged
            // after a tap redraws every card's state.
            if (choicePresenter.isSelected(helper.getLayoutPosition())) {
              helper.setChecked(R.id.cb_chose, true);
            } else {
              helper.setChecked(R.id.cb_chose, false);
            }
          }
        };
        // The span count equals the number of choices, so all cards sit side by side in one row.
        mRvChoices.setLayoutManager(new GridLayoutManager(getContext(), choiceDatas.size()));
        mRvChoices.setAdapter(adapter);
        mRvChoices.addOnItemTouchListener(new OnItemClickListener() {
          @Override public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
            // A tap toggles that position in the controller, and the whole adapter is then
            // refreshed.
            if (choicePresenter.isSelected(position)) {
              choicePresenter.deselectOption(position);
            } else {
              choicePresenter.selectOption(position);
            }
            TempChoiceCommFragment.this.adapter.notifyDataSetChanged();
          }

          @Override public void onItemChildClick(BaseQuickAdapter adapter, final View view, final int position) {
            CoursePageBean.ChoiceItem item = TempChoiceCommFragment.this.adapter.getItem(position);
            if (view.getId() == R.id.iv_choice_audio) {
              if (item != null) {
                // The icon's selected state acts as the playing flag, so a second tap on a playing
                // icon stops the audio.
                if (!view.isSelected()) {
                  view.setSelected(true);
                  // The position string is the clip's tag; the (playingTag, url, path) callback
                  // clears the icon only when its tag matches this position, while the other two
                  // callbacks always clear it.
                  choicePresenter.playAudio(String.valueOf(position), item.audioUrl, new PlaybackStateListener() {
                    @Override public void onPaused() {
                      view.setSelected(false);
                    }

                    @Override public void onStopped() {
                      view.setSelected(false);
                    }

                    @Override public void onStarted() {
                      view.setSelected(true);
                    }
                  }, player -> setViewSelected(view, false),
                      (playingTag, url, path) -> {
                        if (String.valueOf(position).equals(playingTag)) {
                          setViewSelected(view, false);
                        }
                      },
                      error -> setViewSelected(view, false));
                } else {
                  choicePresenter.stopAudio();
                }
              }
            } else if (view.getId() == R.id.iv_cover) {
              ArrayList medias = new ArrayList<>();
              // The media id is the hash of the image URL string, and the preview opens at index 0
              // of this one-item list.
              medias.add(new ImageMedia(String.valueOf(item.imgUrl.hashCode()), item.imgUrl));
              Boxing.get().withIntent(TempChoiceCommFragment.this.getContext(), BoxingViewActivity.class, medias, 0)
                  .start(TempChoiceCommFragment.this.getActivity(), BoxingConfig.ViewMode.PREVIEW);
            }
          }
        });
      }
    }
  }

  protected void bindQuestion() {
    CoursePageBean.Question question = coursePage.getShowParam().question;
    if (question != null) {
      if (!TextUtils.isEmpty(question.imgUrl)) {
        mIvQuestion.setVisibility(View.VISIBLE);
        mIvQuestion.setOnClickListener(v -> {
          ArrayList medias = new ArrayList<>();
          medias.add(new ImageMedia(String.valueOf(question.imgUrl.hashCode()), question.imgUrl));
          Boxing.get().withIntent(getContext(), BoxingViewActivity.class, medias, 0)
              .start(getActivity(), BoxingConfig.ViewMode.PREVIEW);
        });
        GlideImageLoader.loadImage(Glide.with(this), question.imgUrl, mIvQuestion);
      }
      if (!TextUtils.isEmpty(question.audioUrl)) {
        mIvAudio.setVisibility(View.VISIBLE);
        // Question audio starts playing as soon as the page is bound, so the icon starts out
        // selected.
        mIvAudio.setSelected(true);
        // "-1" tags the question audio; choice audio is tagged with its position
        playQuestionAudio(question, "-1");
        mIvAudio.setOnClickListener(v -> {
          if (mIvAudio.isSelected()) {
            mIvAudio.setSelected(false);
            choicePresenter.stopAudio();
          } else {
            mIvAudio.setSelected(true);
            playQuestionAudio(question, "-1");
          }
        });
      }

      // The label is appended after the question text in a 0.8x size and the sub-text colour; both
      // spans cover the whole label.
      SpannableString spannableString = new SpannableString(String.format("(%s)", choicePresenter.isSingleSelect() ? "单选" : "多选"));
      ForegroundColorSpan fgcspan = new ForegroundColorSpan(getResources().getColor(R.color.text_sub));
      RelativeSizeSpan rspan = new RelativeSizeSpan(0.8f); // 0.8x
      spannableString.setSpan(fgcspan, 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
      spannableString.setSpan(rspan, 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
      mTvQuestion.setText(question.text);
      mTvQuestion.append(spannableString);

      // Only the controller handles submission; the fragment only forwards the click.
      mTvSubmit.setOnClickListener(v -> choicePresenter.submit());
    }
  }

  /**
   * Every callback goes through setViewSelected, because the view field may already be nulled by
   * unbind when playback reports back.
   */
  void playQuestionAudio(final CoursePageBean.Question question, final String tag) {
    choicePresenter.playAudio(tag, question.audioUrl, new PlaybackStateListener() {
      @Override public void onPaused() {
        setViewSelected(mIvAudio, false);
      }

      @Override public void onStopped() {
        setViewSelected(mIvAudio, false);
      }

      @Override public void onStarted() {
        setViewSelected(mIvAudio, true);
      }
    }, player -> setViewSelected(mIvAudio, false),
        (playingTag, url, path) -> {
          if (tag.equals(playingTag)) {
            setViewSelected(mIvAudio, false);
          }
        },
        error -> setViewSelected(mIvAudio, false));
  }

  void setViewSelected(View view, boolean selected) {
    if (view != null) {
      view.setSelected(selected);
    }
  }

  /**
   * 根据选项数量动态计算字号
   *
   * @param count    选项数量
   * @param baseSize 基础字号
   * @return 计算后的字号
   */
  private float computeSize(int count, int baseSize) {
    // Any count other than 5 shifts the base size by (5 - count), e.g. 6 choices with base 12
    // gives 11, and 2 choices gives 15.
    return count == 5 ? baseSize : (5 - count + baseSize);
  }

  @Override public void onPause() {
    super.onPause();
    // Playback is paused with the fragment and resumed with it, and released only in onDestroy.
    choicePresenter.pauseAudio();
  }

  @Override public void onResume() {
    super.onResume();
    choicePresenter.resumeAudio();
  }

  @Override public void onDestroy() {
    super.onDestroy();
    choicePresenter.releaseAudio();
  }

  @OnClick(R.id.ll_praise) public void clickPraise(View view) {
    // The praise layout's first child is handed over as the view that shows the praise state.
    listener.clickPraise(((ViewGroup) view).getChildAt(0));
  }

  @OnClick(R.id.ll_more) public void clickMore(View view) {
    // In the popup, exit opens the exit dialog and skip moves straight to the next page.
    listener.showActionPopup(view, 0, 0, true, new PageControlListener() {
      @Override public void onExitClicked(View view) {
        listener.showExitDialog();
      }

      @Override public void onSkipClicked(View view) {
        listener.nextPage();
      }

      @Override public void onShareClicked(View view) {

      }
    });
  }
}
