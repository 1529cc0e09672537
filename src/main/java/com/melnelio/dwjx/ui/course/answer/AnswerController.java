/*
 * Runs one quiz page. It reads the answer settings from the page's show parameters, keeps the list
 * of chosen option indices, and on submit picks what feedback to give. When answerType is 1, the
 * choice is graded against a 1-based answer list: a correct answer adds the page score and shows a
 * success dialog with a sound, and a wrong one shows a reused error dialog with a sound. Otherwise
 * the page score is always added and an optional "answering" audio or prompt plays. Past the
 * empty-selection check, each branch hands finishQuestion to a sound callback or a 2-second timer,
 * or calls it directly.
 */
package com.melnelio.dwjx.ui.course.answer;

import android.app.Activity;
import android.media.MediaPlayer;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.melnelio.dwjx.base.util.XLTToast;
import com.melnelio.dwjx.server.bean.course.CoursePageBean;
import com.melnelio.dwjx.ui.course.audio.AudioPlayer;
import com.melnelio.dwjx.ui.course.audio.RobotPlayerController;
import com.melnelio.dwjx.ui.course.callback.CoursePageView;
import com.melnelio.dwjx.ui.course.callback.PlaybackStateListener;
import com.melnelio.dwjx.ui.course.callback.PlaybackSwitchListener;
import com.melnelio.dwjx.ui.course.callback.PlayerErrorListener;
import com.melnelio.dwjx.ui.course.dialog.AnswerRspDialog;
import com.melnelio.dwjx.ui.course.helper.LoopTimer;
import com.melnelio.dwjx.util.UIHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 答题页面的控制逻辑: 选项选择、提交答案及答题结果提示
 */
public class AnswerController {

    /**
     * Set by submit only when the page has answering text, and null otherwise, which
     * dismissAnswerDialog checks; it is package-visible so DismissAnswerCallback can close it.
     */
    AnswerRspDialog answeringDialog;

    private CoursePageView resultCallback;
    private CoursePageBean pageBean;//页面信息
    private boolean singleAttempt;//答题次数是否只有一次.true:表示只能答题一次;false:表示能够答题多次
    /**
     * Set from answerType == 1, and it is the only flag that sends submit down the graded path.
     */
    private boolean multiSelect;//是否是多选
    /**
     * Set from selectType == 1 and used only by selectOption; it is read separately from
     * multiSelect, so both, one or neither may be true.
     */
    private boolean singleSelect;//是否是单选
    /**
     * Holds 0-based option indices, while the page's answer list is 1-based; isAnswerCorrect adds
     * 1 to bridge them.
     */
    private List<Integer> selectedIndices = new ArrayList<>();//代表已选中的选项的索引
    private FragmentManager fragmentManager;
    /**
     * Package-visible so the listener classes can call runOnUiThread; showErrorFeedback also casts
     * it to AppCompatActivity.
     */
    Activity activity;

    /**
     * Prefixes for the tags of the feedback sounds; the current time in milliseconds is appended
     * to each one.
     */
    public static String correctTag = "correct";
    public static String errorTag = "error";

    /**
     * A single instance is made with the controller and reused for every wrong answer;
     * DismissErrorDialogCompletion and DismissErrorDialogError close it through package access.
     */
    AnswerRspDialog errorDialog = AnswerRspDialog.newInstance("很遗憾,答错了");

    //--------------------------工具方法start------------------------------------------------->>>

    public AnswerController(Activity activity, CoursePageBean pageBean, CoursePageView callback
            , FragmentManager fragmentManager) {
        this.activity = activity;

        this.resultCallback = callback;
        this.fragmentManager = fragmentManager;
        this.pageBean = pageBean;
        // The flags are read once here, so after the page bean changes, loadFlags must be called
        // again.
        loadFlags();
    }

    /**
     * 根据页面参数读取答题配置
     */
    public void loadFlags() {
        // With no show params the flags are left unchanged (false on the first call), so submit
        // takes the ungraded path.
        if (hasShowParam()) {
            this.singleAttempt = this.pageBean.getShowParam().retry == 0;
            this.multiSelect = this.pageBean.getShowParam().answerType == 1;
            this.singleSelect = this.pageBean.getShowParam().selectType == 1;
        }
    }

    public void playAudio(String appId, String url, PlaybackStateListener stateListener,
                          MediaPlayer.OnCompletionListener listener,
                          PlaybackSwitchListener switchListener, PlayerErrorListener errorListener) {
        // Goes through RobotPlayerController, passing the activity, not through the AudioPlayer
        // singleton that the methods below drive.
        RobotPlayerController.getInstance().playWithDialog(activity, appId, url, stateListener, listener
                , switchListener,errorListener);
    }

    public boolean hasShowParam() {
        return this.pageBean.getShowParam() != null;
    }

    public void releaseAudio() {
        AudioPlayer.getInstance().release();
    }

    public void pauseAudio() {
        AudioPlayer.getInstance().pause();
    }

    public void stopAudio() {
        AudioPlayer.getInstance().stop();
    }

    public void resumeAudio() {
        AudioPlayer.getInstance().resume();
    }

    //<<<-----------------------工具方法end----------------------------------------------------

    //--------------------------页面操作方法start------------------------------------------------>>>

    //选中某一项
    public void selectOption(Integer num) {

        // Single select replaces the choice: selecting 0 then 2 gives [2]. Otherwise it appends,
        // giving [0, 2], and the same index picked twice is stored twice.
        if (singleSelect) {
            selectedIndices.clear();//单选 要清空上一次的选项
            selectedIndices.add(num);
        } else {
            selectedIndices.add(num);
        }
    }

    //取消选择
    public void deselectOption(Integer num) {
        // num is an Integer, so this is remove(Object): it drops the first equal value, not the
        // item at that position. [3, 1] with num 1 gives [3].
        selectedIndices.remove(num);
    }

    public boolean isSelected(Integer num) {
        return selectedIndices.contains(num);
    }

    public void submit() {
        //没有选择答案不能提交,弹出Toast,并返回.
        if (selectedIndices.isEmpty()) {
            XLTToast.makeText(activity, "请选择答案").show();
            return;
        }
        //多选
        if (multiSelect) {

            // Reached only when multiSelect is true, which needs show params, so isAnswerCorrect
            // can read the answer list.
            boolean correct = isAnswerCorrect();

            if (!singleAttempt) {//如果回答多次,回答正确后进入下一页,回答错误,提示回答错误
                if (correct) {
                    this.resultCallback.addPageScore(this.pageBean.getResultParam());
                    showCorrectFeedback();
                } else {
                    showErrorFeedback();
                }
            } else {//单次机会 只要回答了就继续播放讲解
                if (correct) {
                    this.resultCallback.addPageScore(this.pageBean.getResultParam());
                    showCorrectFeedback();
                } else {
                    showErrorFeedback();
                }
            }

        } else {
            // The ungraded path adds the page score before any prompt, whatever options were
            // chosen.
            resultCallback.addPageScore(this.pageBean.getResultParam());
            //播放 正在回答的声音
            if(!TextUtils.isEmpty(pageBean.getAnsweringUrl())){
                // Both the completion and the error callback close the answering dialog and finish
                // the question, so the page moves on only after this audio ends or fails.
                AudioPlayer.getInstance().playUrl(activity,"no_answer",pageBean.getAnsweringUrl(), null
                        ,ReleaseAndContinueCompletion.create(this),null
                        ,ReleaseAndContinueError.create(this));
            }
            //显示 正在回答的界面
            if(!TextUtils.isEmpty(pageBean.getAnsweringQuestions())){
                answeringDialog = AnswerRspDialog.newInstance(pageBean.getAnsweringQuestions());
                //开启动画,设置动画的播放时机
                if(!TextUtils.isEmpty(pageBean.getAnsweringUrl())){
                    // The animation runs only when the answering audio plays alongside it.
                    answeringDialog.setPlayAnimation(true)
                            .show(fragmentManager,"tips");
                }else{
                    answeringDialog.setPlayAnimation(false)
                            .show(fragmentManager,"tips");
                }

                //等待多少时间关闭提示回答框
                if(TextUtils.isEmpty(pageBean.getAnsweringUrl())){
                    LoopTimer.create().startDelayed(2000l, DismissAnswerCallback.create(this));
                }
            }
            //既没有播放answering 没有显示 正在回答的界面,直接执行finishQuestion
            if(TextUtils.isEmpty(pageBean.getAnsweringQuestions()) && TextUtils.isEmpty(pageBean.getAnsweringUrl())){
                finishQuestion();
            }
        }
    }

    final void dismissAnswerDialog() {
        // answeringDialog is null when no answering text was shown.
        if(answeringDialog != null)
            answeringDialog.dismiss();
    }

    //回答错误的信息提示
    private void showErrorFeedback() {

        // The shared errorDialog goes through UIHelper, which needs the activity cast to
        // AppCompatActivity.
        UIHelper.showDialogAllowingStateLoss((AppCompatActivity) activity,errorDialog,"error_dialog");

        playErrorSound(DismissErrorDialogCompletion.create(this),
                DismissErrorDialogError.create(this));
    }

    private void playErrorSound(MediaPlayer.OnCompletionListener completionListener,
                                PlayerErrorListener errorListener) {
        // The time suffix gives each play its own tag.
        AudioPlayer.getInstance().playAsset(activity,errorTag+System.currentTimeMillis()
                ,"answer_error.mp3",null,completionListener,null,errorListener);
    }


    //回答正确的信息提示
    private void showCorrectFeedback() {
        //显示信息提示
        AnswerRspDialog dialog = AnswerRspDialog.newInstance("恭喜你,答对了!");
        // A new dialog is made for each correct answer and passed to both callbacks, so they
        // dismiss this same instance.
        dialog.show(fragmentManager, "correct");
        //播放声音
        playCorrectSound(DismissDialogCompletion.create(this,dialog),
                DismissDialogError.create(this,dialog));
    }

    private void playCorrectSound(MediaPlayer.OnCompletionListener completionListener,
                                  PlayerErrorListener errorListener) {
        AudioPlayer.getInstance().playAsset(activity,correctTag+System.currentTimeMillis(),
                "answer_correct.mp3",null
                ,completionListener,null,errorListener);
    }


    public void finishQuestion() {

        // Audio is released before the count changes and the page moves on.
        releaseAudio();

        // Lowers the question count by one for each finished question.
        this.resultCallback.addQuestionCount(-1);
        this.resultCallback.nextPage();
    }

    public void confirmExit() {
        this.resultCallback.showExitDialog();
        releaseAudio();
    }

    //<<<-----------------------页面操作方法end------------------------------------------------<<<

    //------------------------------内部辅助方法start--------------------------------------------->>>

    private boolean isAnswerCorrect() {

        // Answer numbers are 1-based option positions.
        List<Integer> answers = this.pageBean.getShowParam().answer;
        // The sizes must match first, so a subset or extra picks fail. Answers [1, 3] with picks
        // [0, 2] pass, since 1 and 3 are both found; picks [0] fail on size.
        if (answers.size() == this.selectedIndices.size()) {
            for (Integer selected : this.selectedIndices) {
                //选中的索引加1后与答案比较
                if (!answers.contains(selected + 1)) {
                    return false;
                }
            }

            return true;
        } else {
            return false;
        }
    }

    //-------------------------------内部辅助方法end---------------------------------------------->>>

    //------------------------------属性区域start------------------------------------------------->>>
    public boolean isSingleAttempt() {
        return singleAttempt;
    }

    public boolean isMultiSelect() {
        return multiSelect;
    }

    public boolean isSingleSelect() {
        return singleSelect;
    }

    //-------------------------------属性区域end------------------------------------------------->>>

}
