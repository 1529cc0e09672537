/*
 * Builds key-value property sets and reports them as custom StatService events for course playback
 * start, course completion and push messages. Both course events carry the course title and
 * category, the current user's uid and username from LoginManager, and an entry label derived from
 * the fromPage code. Push events carry only a type label. Private switch helpers translate the int
 * codes into fixed Chinese labels, and any unknown code gets a default label.
 */
package com.melnelio.dwjx.util;

import android.content.Context;

import com.tencent.stat.StatService;
import com.melnelio.dwjx.base.server.LoginManager;
import com.melnelio.dwjx.server.bean.course.rsp.RspCourseDetail;

import java.util.Properties;

public class MTAUtils {
    /**
     * The FROM_PAGE_* values equal the literal cases in getEntryValue, so changing one needs the
     * matching case changed too.
     */
    public static final int FROM_PAGE_OTHER = 0;
    public static final int FROM_PAGE_TODAY = 1;
    public static final int FROM_PAGE_TODAY_GAME = 2;
    public static final int FROM_PAGE_FIND = 3;
    public static final int FROM_PAGE_ACHIEVEMENT = 4;
    public static final int FROM_PAGE_REVIEW = 5;

    private static final String TRY_FINISH = "TryFinish";
    private static final String PLAY_FINISH = "PlayFinish";
    private static final String PLAY_START = "PlayStart";

    /**
     * Always sends PLAY_START whatever isTry is; isTry only picks the type label.
     */
    public static void trackCourseStartEvent(Context context, RspCourseDetail courseDetail, boolean isTry, int fromPage) {
        Properties properties = new Properties();
        properties.setProperty("coursename", courseDetail.getTitle());
        properties.setProperty("catname", courseDetail.getCatName());
        properties.setProperty("type", isTry ? "试看" : "全看");
        properties.setProperty("uid", String.valueOf(LoginManager.getUserInfo2().getUid()));
        properties.setProperty("username", LoginManager.getUserInfo2().getUsername());
        properties.setProperty("entry", getEntryValue(fromPage));
        StatService.trackCustomKVEvent(context, PLAY_START, properties);
    }

    public static void trackCourseCompleteEvent(Context context, RspCourseDetail courseDetail, int duration, boolean isTry, int fromPage) {
        // A trial run reports TryFinish and a full run reports PlayFinish. The duration goes in as
        // sc in place of the type property sent at start.
        String EVENT_ID = isTry ? TRY_FINISH : PLAY_FINISH;

        Properties properties = new Properties();
        properties.setProperty("coursename", courseDetail.getTitle());
        properties.setProperty("catname", courseDetail.getCatName());
        properties.setProperty("sc", parseTime(duration));
        properties.setProperty("uid", String.valueOf(LoginManager.getUserInfo2().getUid()));
        properties.setProperty("username", LoginManager.getUserInfo2().getUsername());
        properties.setProperty("entry", getEntryValue(fromPage));
        StatService.trackCustomKVEvent(context, EVENT_ID, properties);
    }

    public static void trackPushEvent(Context context, int type) {
        Properties properties = new Properties();
        properties.setProperty("type", getPushTypeValue(type));
        StatService.trackCustomKVEvent(context, "PushMsg", properties);
    }

    private static String getPushTypeValue(int type) {
        String value = "未知";
        // Codes other than 1 and 2 keep the initial unknown label.
        switch (type) {
            case 1:
                value = "课程";
                break;
            case 2:
                value = "银币";
                break;
            default:
                break;
        }
        return value;
    }

    private static String getEntryValue(int fromPage) {
        String value = "其他";
        // Example: fromPage 3 gives the FROM_PAGE_FIND label, while 0 or any value outside 1 to 5
        // keeps the initial label.
        switch (fromPage) {
            case 1:
                value = "今日";
                break;
            case 2:
                value = "今日游戏";
                break;
            case 3:
                value = "发现";
                break;
            case 4:
                value = "学习成就";
                break;
            case 5:
                value = "评审";
                break;
            default:
                break;
        }
        return value;
    }

    private static String parseTime(int duration) {
        // No unit conversion is done: 90 becomes 90 followed by the seconds character.
        return duration + "秒";
    }
}
