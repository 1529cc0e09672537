/*
 * Display helpers for the course screens: they turn weekday numbers into Chinese labels, give
 * today's weekday as a Monday-based index, and pad text with blanks sized from the screen width.
 */
package com.melnelio.dwjx.ui.custom.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.widget.TextView;

import java.util.Calendar;

public class CourseDisplayUtil {
	/**
	 * 阿拉伯数字转中文数字,只能是1-7, 其他值返回"一"
	 * @param number
	 */
	public static String toChineseNumeral(int number) {
		switch (number) {
			case 1:
				return "一";
			case 2:
				return "二";
			case 3:
				return "三";
			case 4:
				return "四";
			case 5:
				return "五";
			case 6:
				return "六";
			case 7:
				// Seven yields the Sunday character, which matches the Monday-first numbering
				// returned by getWeekdayIndex.
				return "日";
			case 0:
				return "一";
			default:
				break;
		}
		return "一";
	}

	/**
	 * 获取当前星期
	 */
	public static int getWeekdayIndex() {
		Calendar calendar = Calendar.getInstance();
		// Calendar counts Sunday as 1, so this shifts the value to Monday = 1 through Sunday = 7.
		switch (calendar.get(Calendar.DAY_OF_WEEK)) {
			case 1:
				return 7;
			case 2:
				return 1;
			case 3:
				return 2;
			case 4:
				return 3;
			case 5:
				return 4;
			case 6:
				return 5;
			case 7:
				return 6;
		}
		return 0;
	}

	/**
	 *   文字居中显示
	 */
	public static String centerText(Context context, TextView textView, String str) {
		if (null == context || null == textView)
			return str;

		float measureLen = textView.getPaint().measureText(str);
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		float panWidth = dm.widthPixels - measureLen;

		StringBuilder blankBuilder = new StringBuilder();
		float spaceLen = textView.getPaint().measureText("    ");

		// Example: a 1080 px screen, 200 px of text and 40 px per four spaces give 22 + 5 = 27
		// blocks between the two copies of str.
		if (panWidth >= 0) {
			int spaceCount = (int) (panWidth / spaceLen);
			int textSpaceCount = (int) (measureLen / spaceLen);
			for (int i = 0; i < spaceCount + textSpaceCount; ++i) {
				blankBuilder.append("    ");
			}
		} else {
			// Text wider than the screen gets blocks for half the screen width instead.
			int spaceCount = (int) (dm.widthPixels / 2 / spaceLen);
			for (int i = 0; i < spaceCount; ++i) {
				blankBuilder.append("    ");
			}
		}

		return str + blankBuilder.toString() + str;
	}
}
