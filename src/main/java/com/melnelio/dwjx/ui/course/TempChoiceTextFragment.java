/*
 * Shows one text multiple-choice course page in landscape: a question with an optional audio
 * prompt, a two-column grid of lettered choices, a submit button, and praise and more actions.
 * AnswerController, built in onCreate from the inherited coursePage and listener, holds selection
 * state, plays audio and submits; the adapter reads selection from it when binding rows, and click
 * handlers toggle it and redraw. Content is built in onCreateView unless lazy loading is on, in
 * which case onLazyLoad builds it. Audio pauses, resumes and is released with the fragment
 * lifecycle, and static helper methods let the separate listener classes call back into the
 * fragment.
 */
package com.melnelio.dwjx.ui.course;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.melnelio.dwjx.R;
import com.melnelio.dwjx.base.util.FormatUtil;
import com.melnelio.dwjx.server.bean.course.CoursePageBean;
import com.melnelio.dwjx.ui.course.adapter.CourseViewHolder;
import com.melnelio.dwjx.ui.course.answer.AnswerController;
import com.melnelio.dwjx.ui.course.callback.PageControlListener;
import com.melnelio.dwjx.util.ScreenUtils;

public class TempChoiceTextFragment extends BaseChoiceFragment {

    @BindView(R.id.sc_container)
    ScrollView mContainer;
    @BindView(R.id.rv_choices)
    RecyclerView mRvChoices;
    @BindView(R.id.tv_question)
    TextView mTvQuestion;
    @BindView(R.id.rl_page_container)
    RelativeLayout mPageContainer;
    @BindView(R.id.tv_submit)
    TextView mTvSubmitBtn;
    @BindView(R.id.iv_praise)
    ImageView mIvPraise;

    /**
     * Created in setupContent only when choiceController.hasShowParam() is true; otherwise it
     * stays null.
     */
    BaseQuickAdapter<CoursePageBean.ChoiceItem, CourseViewHolder> choiceAdapter;
    /**
     * Created in onCreate, which Android runs before onCreateView and the resume, pause and
     * destroy hooks, so all of them can use it.
     */
    AnswerController choiceController;

    /**
     * Arguments survive recreation by the framework, unlike constructor parameters; the keys
     * "param" and "lazy_load" must match whatever reads them back.
     */
    public static Fragment createInstance(CoursePageBean data, boolean lazyLoadEnabled) {
        Fragment fragment = new TempChoiceTextFragment();
        Bundle args = new Bundle();
        args.putParcelable("param", data);
        args.putBoolean("lazy_load", lazyLoadEnabled);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Placed after super.onCreate so the base class's onCreate has run before coursePage and
        // listener are read.
        choiceController = new AnswerController(getActivity(), coursePage, listener, getFragmentManager());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_temp_chocie_text, container, false);
        // The inflated root is passed to the base onCreateView as its container; the base's return
        // value is ignored and rootView is returned instead.
        super.onCreateView(inflater, rootView, savedInstanceState);

        // With lazy loading off, content is built now; with it on, onLazyLoad builds it later.
        if (!lazyLoadEnabled)
            setupContent();

        return rootView;
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // On the lazy path the views bound in onCreateView are filled only at this point.
        setupContent();
    }

    /**
     * Sets landscape and the praise state, then, only when the page has show params, centres the
     * container if there is no background, fills the question and builds the choice grid; without
     * show params only orientation and praise are set.
     */
    private void setupContent() {
        //设置横屏
        ScreenUtils.setOrientationLandscape(getActivity());

        // 根据当前某一课程的数据判断是否已经点赞
        mIvPraise.setSelected(listener.getCourseDetail().getIsLike() == 1);

        // Everything below reads coursePage.getShowParam(), so it is skipped when the controller
        // reports no show param.
        if (choiceController.hasShowParam()) {
            // 没有背景图片时将页面容器水平居中
            if (TextUtils.isEmpty(coursePage.getShowParam().bgUrl)) {
                // The cast requires mPageContainer to sit in a RelativeLayout; the rule is added
                // to the existing params and set back, which makes the view lay out again.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mPageContainer.getLayoutParams();
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                mPageContainer.setLayoutParams(layoutParams);
            }

            //设置题干
            setupQuestion();

            // Rows come straight from showParam.choiceDatas, and each is bound through
            // convertChoice.
            choiceAdapter = new BaseQuickAdapter<CoursePageBean.ChoiceItem, CourseViewHolder>(
                    R.layout.item_page_choice_text,
                    coursePage.getShowParam().choiceDatas) {
                @Override
                protected void convert(CourseViewHolder helper, CoursePageBean.ChoiceItem item) {
                    convertChoice(helper, item);
                }

                protected void convertChoice(CourseViewHolder helper, CoursePageBean.ChoiceItem item) {

                    // The label is the letter FormatUtil.integerToLetter gives for the row
                    // position, then a dot, then the choice text.
                    helper.setText(R.id.tv_choice_text,
                            FormatUtil.integerToLetter(helper.getLayoutPosition()) + "." + item.text);

                    // Both the text and the check area report child clicks, which onItemChildClick
                    // treats as the same toggle.
                    helper.addOnClickListener(R.id.tv_choice_text);
                    helper.addOnClickListener(R.id.rl_chose);

                    // The speaker icon shows only for choices with an audio URL, matching the row
                    // tap that plays audio only in that case.
                    if (!TextUtils.isEmpty(item.audioUrl))
                        helper.setVisible(R.id.iv_audio, true);
                    else
                        helper.setVisible(R.id.iv_audio, false);

                    // The checkbox mirrors the controller's selection rather than keeping its own
                    // state, so a full refresh after a toggle redraws every row from the
                    // controller.
                    if (choiceController.isSelected(helper.getLayoutPosition()))
                        helper.setChecked(R.id.cb_chose, true);
                    else
                        helper.setChecked(R.id.cb_chose, false);
                }
            };
            // Choices are laid out two per row.
            mRvChoices.setLayoutManager(new GridLayoutManager(getContext(), 2));
            mRvChoices.setAdapter(choiceAdapter);
            // One touch listener handles both whole-row taps, which play audio, and child taps,
            // which change the selection.
            mRvChoices.addOnItemTouchListener(new OnItemClickListener() {
                @Override
                public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The position indexes the adapter's data list, which is choiceDatas.
                    CoursePageBean.ChoiceItem clickedItem = (CoursePageBean.ChoiceItem) choiceAdapter.getData().get(position);
                    if (!TextUtils.isEmpty(clickedItem.audioUrl)){

                        // The row position is the audio key; completion and the three-string
                        // callback are ignored, and only a failure is shown, as a toast.
                        choiceController.playAudio(String.valueOf(position), clickedItem.audioUrl, null,
                                player -> {},
                                (first, second, third) -> {},
                                e -> showShortToast("播放失败"));
                    }
                }

                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // Both child ids toggle: a selected position is deselected, otherwise it is
                    // selected; what single-choice mode does with an earlier pick is left to the
                    // controller.
                    if (view.getId() == R.id.tv_choice_text || view.getId() == R.id.rl_chose) {
                        if (choiceController.isSelected(position))
                            choiceController.deselectOption(position);
                        else
                            choiceController.selectOption(position);
                        // Full refresh, so every checkbox is re-read from the controller.
                        choiceAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    /**
     * Does nothing when the page has no question, which also leaves the submit button without a
     * click listener.
     */
    private void setupQuestion() {
        CoursePageBean.Question question = coursePage.getShowParam().question;

        if (question != null) {
            // 设置题干(单选多选)
            String choiceType = String.format("(%s)", choiceController.isSingleSelect() ? "单选" : "多选");
            SpannableString spanStr = SpannableString.valueOf(choiceType);
            spanStr.setSpan(new ForegroundColorSpan(
                            getResources().getColor(R.color.text_sub)),
                    0, choiceType.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanStr.setSpan(new AbsoluteSizeSpan(
                            getResources().getDimensionPixelSize(R.dimen.text_24)),
                    0, choiceType.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The plain question text goes first and the styled suffix is appended after it, so
            // the spans apply only to the suffix.
            mTvQuestion.setText(question.text);
            mTvQuestion.append(spanStr);

            // 有问题音频提示
            if (!TextUtils.isEmpty(question.audioUrl)) {
                // A horn icon on the right marks the question as having a playable prompt.
                mTvQuestion.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.horn_icon, 0);
                // Taps on the question go to TempChoiceTextQuestionClickListener, which receives
                // this fragment and the question.
                mTvQuestion.setOnClickListener(TempChoiceTextQuestionClickListener.create(this, question));
                // The prompt also plays once right away under key "-1", which cannot clash with
                // choice keys since those are row positions 0 and up.
                choiceController.playAudio("-1", question.audioUrl, null, TempChoiceTextPlaybackListener.getInstance(), TempChoiceTextDataListener.getInstance(), TempChoiceTextErrorListener.create(this));
            }

            mTvSubmitBtn.setOnClickListener(TempChoiceTextClickListener.create(this));
        }
    }

    // 以下方法供题干音频与提交按钮的回调类调用
    static void onQuestionClick(TempChoiceTextFragment fragment, CoursePageBean.Question question, View view) {
        // Replays the question audio under the same "-1" key as the automatic play, with its own
        // set of listener singletons.
        fragment.choiceController.playAudio("-1", question.audioUrl, null,
                TempChoiceTextCompletionListener.getInstance(),
                TempChoiceTextLogListener.getInstance(),
                TempChoiceTextInnerErrorListener.create(fragment));
    }

    /**
     * These empty hooks leave completion and three-string events of the question audio without
     * effect; only errors are reported.
     */
    static void onAudioCompletion(MediaPlayer player) {}

    /**
     * Both error paths for question audio show the same toast.
     */
    static void onPlayerError(TempChoiceTextFragment fragment, Exception e) {
        fragment.showShortToast("播放失败");
    }

    static void handlePlaybackSwitched(String first, String second, String third) {}

    static void handleCompletion(MediaPlayer player) {}

    static void onInnerPlayerError(TempChoiceTextFragment fragment, Exception e) {
        fragment.showShortToast("播放失败");
    }

    static void logPlaybackSwitch(String first, String second, String third) {}

    /**
     * Submission is left entirely to the controller; the view is unused.
     */
    static void onSubmitClick(TempChoiceTextFragment fragment, View view) {
        fragment.choiceController.submit();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing audio with the fragment stops sound while it is not in the foreground; onResume
        // resumes it.
        choiceController.pauseAudio();
    }

    @Override
    public void onResume() {
        super.onResume();
        choiceController.resumeAudio();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the controller's audio when the fragment is destroyed.
        choiceController.releaseAudio();
    }

    /**
     * The first child of the ll_praise group is passed on, so the layout's child order decides
     * which view listener.clickPraise receives.
     */
    @OnClick(R.id.ll_praise)
    public void clickPraise(View view) {
        // 点赞或取消点赞
        listener.clickPraise(((ViewGroup) view).getChildAt(0));
    }

    @OnClick(R.id.ll_more)
    public void clickMore(View view) {
        // Shows the action popup anchored on the tapped view with zero offsets; its share choice
        // advances to the next page, exit shows the exit dialog, and skip does nothing.
        listener.showActionPopup(view, 0, 0, true, new PageControlListener() {
            @Override
            public void onShareClicked(View view) {
                listener.nextPage();
            }

            @Override
            public void onExitClicked(View view) {
                listener.showExitDialog();
            }

            @Override
            public void onSkipClicked(View view) {
            }
        });
    }
}
