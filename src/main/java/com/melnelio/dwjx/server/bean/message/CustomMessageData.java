/*
 * Push or ad message with an operation code and one argument, plus helpers that act on it.
 * parseCash() and silverCoinChange() treat url as a number in the balance case. opNotic() defers
 * the action into a notification whose extras carry op and url. opAction() runs it at once: it
 * opens url in WebViewActivity, or starts WelcomeActivity for any other op or an empty url.
 */
package com.melnelio.dwjx.server.bean.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.melnelio.dwjx.base.server.LoginManager;
import com.melnelio.dwjx.server.PushMessageHandler;
import com.melnelio.dwjx.server.bean.NotificationBean;
import com.melnelio.dwjx.ui.WebViewActivity;
import com.melnelio.dwjx.ui.WelcomeActivity;
import com.melnelio.dwjx.util.NotificationUtils;

/**
 * 推送/广告的自定义消息: op 为操作类型(1/3 打开网页, 2 余额变化), url 为参数
 * (网页地址; 余额变化时为新的余额).
 */
public class CustomMessageData {

    public int op;
    public String url;

    /**
     * 余额: 余额变化消息带来的新值, 否则为已缓存的余额
     */
    public float parseCash() {
        // An empty or unparsable url falls back to the cached balance: "12.5" gives 12.5f, while
        // "abc" logs the exception and returns the cached value.
        if (!TextUtils.isEmpty(url)) {
            try {
                return Float.parseFloat(url);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return LoginManager.getUserInfo2().cash;
    }

    /**
     * 更新缓存的余额
     */
    public void silverCoinChange() {
        // With no usable number, this writes the cached value back, leaving it unchanged.
        LoginManager.getUserInfo2().cash = parseCash();
    }

    /**
     * 以通知栏消息告知用户, 点击后执行本消息的操作
     */
    public void opNotic(Context context, NotificationBean notificationBean) {
        Bundle extras = new Bundle();
        extras.putInt("op", op);
        extras.putString("url", url);
        notificationBean.setIntentExtr(extras);
        NotificationUtils.createNotification(context, notificationBean);
    }

    /**
     * 执行本消息的操作
     */
    public void opAction(Context context) {
        if ((op == PushMessageHandler.OP_BROWSE || op == 3) && !TextUtils.isEmpty(url)) {
            // a push receiver's context is no activity: the page opens in a new task
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra(WebViewActivity.EXTRA_LOAD_URL, url);
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(context, WelcomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            context.startActivity(intent);
        }
    }
}
