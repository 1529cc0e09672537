/*
 * Receives Xiaomi push callbacks and forwards them to PushMessageHandler. Pass-through messages go
 * straight to handlePushMessage with title, description and content. Arrived notifications set
 * LsgApplication.debugMode, copy every extra into the JsonObjUtil instance, store a numeric op in
 * LsgApplication.launchCount and pass the built JSON to handleCustomPush. Clicks are only logged,
 * and command results are only passed to the base class.
 */
package com.melnelio.dwjx.receiver;

import android.content.Context;

import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;
import com.melnelio.dwjx.LsgApplication;
import com.melnelio.dwjx.base.util.AppLogger;
import com.melnelio.dwjx.base.util.JsonObjUtil;
import com.melnelio.dwjx.server.PushMessageHandler;

import java.util.Map;

public class XMPushReceiver extends PushMessageReceiver {
    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        super.onReceivePassThroughMessage(context, message);
        PushMessageHandler.handlePushMessage(context, message.getTitle(), message.getDescription(), message.getContent());
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        super.onNotificationMessageArrived(context, message);
        // debugMode is set for every arrived message, even when extras are null.
        LsgApplication.debugMode = true;
        Map<String, String> extras = message.getExtra();
        JsonObjUtil jsonUtil = JsonObjUtil.getInstance();
        // With null extras nothing is forwarded to the handler and launchCount is untouched.
        if (extras != null) {
            for (Map.Entry<String, String> entry : extras.entrySet()) {
                jsonUtil.addParam(entry.getKey(), entry.getValue());
            }
            if (extras.containsKey("op")) {
                String op = extras.get("op");
                // A non-numeric op such as "a" makes Integer.valueOf throw, which is caught, so
                // launchCount keeps its old value and the push is still handed on below.
                try {
                    LsgApplication.launchCount = Integer.valueOf(op);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The JSON is built after every extra has been added, so it includes op alongside all
            // other keys.
            PushMessageHandler.handleCustomPush(context, jsonUtil.toJsonByGson(), -1, 3);
        }
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        super.onNotificationMessageClicked(context, message);
        AppLogger.d("xiaomi=>clickNotification");
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        super.onCommandResult(context, message);
    }
}
