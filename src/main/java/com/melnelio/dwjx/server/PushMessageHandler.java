/*
 * Parses push payloads into CustomMessageData and reacts according to app state. Both handlers
 * apply a coin change when op is OP_COIN_CHANGE, then post a MessageHolder on the default EventBus
 * in the foreground, or, for a nonzero op in the background, pass a notification to opNotic
 * (handlePushMessage) or run opAction (handleCustomPush). The application's activity stack
 * supplies the notification target and drives returnToPreviousActivity.
 */
package com.melnelio.dwjx.server;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.xiaomi.mipush.sdk.MiPushClient;
import com.melnelio.dwjx.LsgApplication;
import com.melnelio.dwjx.base.util.AppLogger;
import com.melnelio.dwjx.base.util.SystemUtil;
import com.melnelio.dwjx.holder.MessageHolder;
import com.melnelio.dwjx.server.bean.NotificationBean;
import com.melnelio.dwjx.server.bean.message.CustomMessageData;
import com.melnelio.dwjx.ui.WelcomeActivity;
import com.melnelio.dwjx.util.MTAUtils;
import com.melnelio.dwjx.util.NotificationUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.Stack;

import org.json.JSONObject;

public class PushMessageHandler {

    /**
     * OP_BROWSE and OP_VIEW are both 1; OP_CLEAR_ALL is compared against msgType, not op.
     */
    public final static int OP_BROWSE = 1;
    public final static int OP_VIEW = 1;
    public final static int OP_COIN_CHANGE = 2;
    public final static int OP_CLEAR_ALL = 3;

    public static CustomMessageData parseCustomMessage(String customContent) {
        CustomMessageData customMessage = new CustomMessageData();
        // Null or empty content skips parsing and returns the untouched new object.
        if (!TextUtils.isEmpty(customContent)) {
            try {
                // optInt and optString do not throw on missing keys, giving 0 and an empty string;
                // only a malformed string throws here, which is logged and leaves the object
                // unchanged.
                JSONObject customJson = new JSONObject(customContent);
                customMessage.op = customJson.optInt("op");
                customMessage.url = customJson.optString("url");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return customMessage;
    }

    public static void handlePushMessage(Context context,
                                         String title,
                                         String content,
                                         String customContent) {
        AppLogger.d("push data ==> " + String.format(
                "title=%s,content=%s,customContent=%s",
                title, content, customContent));
        CustomMessageData customMessage = parseCustomMessage(customContent);
        if (customMessage.op == OP_COIN_CHANGE) {
            customMessage.silverCoinChange();
        }

        boolean foreground = SystemUtil.isRunningForeground(context);
        // In the foreground the holder is posted even when op is 0; only the background path
        // requires a nonzero op.
        if (foreground) {
            /*如果在前台运行，直接通知用户*/
            MessageHolder messageHolder = new MessageHolder(customMessage);
            EventBus.getDefault().post(messageHolder);
        } else if (customMessage.op != 0) {
            /* 消息方式*/
            int requestId = (int) System.currentTimeMillis();
            // requestId is the current time in milliseconds cast to int, which keeps only the low
            // 32 bits and may be negative.
            NotificationBean notificationBean
                    = new NotificationBean(requestId, title, content);
            // The notification's intent class is the topmost activity's class, or WelcomeActivity
            // when the stack is null or empty.
            Class classobj = getTopActivityClass();
            notificationBean.setIntentClass(classobj);
            customMessage.opNotic(context, notificationBean);
        }
    }

    public static void handleCustomPush(Context context, String customContent, int noticId, int msgType) {
        AppLogger.d("push data ==> " + String.format(
                "customContent=%s",
                customContent));
        CustomMessageData customMessage = parseCustomMessage(customContent);
        if (customMessage.op == OP_COIN_CHANGE) {
            customMessage.silverCoinChange();
        }

        boolean foreground = SystemUtil.isRunningForeground(context);
        if (foreground) {
//            如果在前台运行，直接通知用户
            if (noticId < 0) {
                // A negative noticId clears every notification; msgType equal to OP_CLEAR_ALL also
                // clears those shown through MiPushClient.
                NotificationUtils.removeAll(context);
                if (msgType == OP_CLEAR_ALL) {
                    MiPushClient.clearNotification(context);
                }
            } else {
                NotificationUtils.removeNotification(context, noticId);
            }
            MessageHolder messageHolder = new MessageHolder(customMessage);
            EventBus.getDefault().post(messageHolder);
        } else if (customMessage.op != 0) {
//             消息方式
            customMessage.opAction(context);
        }
    }

    /**
     * 返回上一个Activity
     */
    public static void returnToPreviousActivity(Context context, int type) {
        // Needs at least two activities: with a stack of 3, the class at index 1 is started and
        // the activity at index 2 finished; with one, nothing happens, not even tracking.
        // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start it.
        Stack<Activity> activityStack
                = LsgApplication.getInstance().getActivityStack();
        int size = activityStack.size();
        if (size > 1) {
            MTAUtils.trackPushEvent(context, type);
            Intent intent = new Intent(context, activityStack.get(size - 2).getClass());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            context.startActivity(intent);
            activityStack.get(size - 1).finish();
        }
    }

    /**
     * @return activity顶层的class
     */
    private static Class getTopActivityClass() {
        Stack<Activity> activityStack
                = LsgApplication.getInstance().getActivityStack();
        return activityStack == null || activityStack.isEmpty()
                ? WelcomeActivity.class : activityStack.get(activityStack.size() - 1).getClass();
    }

}
