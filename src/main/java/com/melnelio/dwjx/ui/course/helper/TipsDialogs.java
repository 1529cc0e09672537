/*
 * Builds TipsDialog instances for answer feedback and notices. The answer dialogs share one
 * builder with only a right button, no cancel on outside touch and a dismiss listener that hides
 * the navigation bar, and the wrong-answer text lists both answer sets as letters. The message
 * dialog uses its own dismiss listener, and the study plan dialog sets only text and button
 * labels, leaving listeners to the caller.
 */
package com.melnelio.dwjx.ui.course.helper;

import android.app.Activity;

import com.melnelio.dwjx.base.util.FormatUtil;
import com.melnelio.dwjx.widget.dialog.TipsDialog;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class TipsDialogs {
    public static TipsDialog createCorrectDialog(Activity activity, TipsDialog.OnClickRightBtnListener listener) {
        return createDialogWithRightButton(activity, "恭喜你答对了", listener);
    }

    public static TipsDialog createWrongAnswerDialog(
            Activity activity,
            List<Integer> rightAnswers,
            List<Integer> choosedAnswer,
            TipsDialog.OnClickRightBtnListener listener) {
        // Correct answers are shifted down by one before conversion and chosen answers are not: a
        // right answer stored as 3 and a chosen answer stored as 2 both pass 2 to integerToLetter.
        return createDialogWithRightButton(activity, "很遗憾答错了"
                        + "\n正确答案:" + formatAnswers(rightAnswers, true)
                        + "\n你的答案:" + formatAnswers(choosedAnswer, false), listener);
    }

    public static TipsDialog createDialogWithRightButton(Activity activity, String message, TipsDialog.OnClickRightBtnListener listener) {
        return TipsDialog.newInstance()
                .setMsg(message)
                .setOnlyRightBtn(true)
                .setCanceledOnTouchOutside(false)
                .setOnDismissListener(ButtonDialogDismissListener.create(activity))
                .setOnClickRightBtnListener(listener);
    }

    /**
     * 只显示一个消息的dialog
     */
    public static TipsDialog createMessageDialog(Activity activity, String message) {
        return TipsDialog.newInstance()
                .setOnDismissListener(MessageDialogDismissListener.create(activity))
                .setMsg(message)
                .setOnlyMsg(true)
                .setCanceledOnTouchOutside(false);
    }

    /**
     * 课程已加入学习计划的提示
     */
    public static TipsDialog createAddedToPlanDialog() {
        return TipsDialog.newInstance()
                .setMsg("该类课程已成功加入学习计划。系统会每天给你推送一节课程，请准时学习。")
                .setBtnLeftText("暂不查看")
                .setBtnRightText("查看学习计划");
    }

    /**
     * 把答案转换成字母形式输出
     */
    private static String formatAnswers(List<Integer> answers, boolean correctAnswer) {
        // A null list gives an empty string.
        if (answers != null) {
            Comparator comparator = IntegerComparator.getInstance();
            // Sorts the caller's list in place, so the list passed in comes back ordered.
            Collections.sort(answers, comparator);
            StringBuilder stringBuilder = new StringBuilder();
            for (Integer value : answers) {
                if (value != null) {
                    if (correctAnswer) {
                        stringBuilder.append(FormatUtil.integerToLetter(value - 1));
                    } else {
                        stringBuilder.append(FormatUtil.integerToLetter(value));
                    }
                }
            }
            return stringBuilder.toString();
        }

        return "";
    }
}
