/*
 * Receives Huawei push callbacks and forwards them to PushMessageHandler. Bundles carry a JSON
 * array under "pushMsg"; parseOpFromBundle folds its op and url entries into one JSON object,
 * passes it to handleCustomPush and returns the op. onEvent hands that op to
 * returnToPreviousActivity after any event, and raw pass-through bytes reach handlePushMessage as
 * the content string. The state and token callbacks only defer to the base class.
 */
package com.melnelio.dwjx.receiver;

import android.content.Context;
import android.os.Bundle;

import com.huawei.hms.support.api.push.PushReceiver;
import com.melnelio.dwjx.base.util.AppLogger;
import com.melnelio.dwjx.server.PushMessageHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HWPushReceiver extends PushReceiver {
    @Override // com.huawei.hms.support.api.push.PushReceiver
    public boolean onPushMsg(Context context, byte[] msg, Bundle bundle) {
        // new String(msg) decodes the bytes with the platform default charset.
        AppLogger.d("hwPush=> content=" + new String(msg));
        AppLogger.d("hwPush=> Bundle=" + bundle);
        // The returned op is discarded here; the call runs for its side effect of passing the
        // merged JSON to handleCustomPush.
        parseOpFromBundle(context, bundle);
        return super.onPushMsg(context, msg, bundle);
    }

    @Override
    public void onPushMsg(Context context, byte[] msg, String token) {
        AppLogger.d("hwPush=> content=" + new String(msg));
        // the pass-through message is the custom content itself: it carries no title or text
        PushMessageHandler.handlePushMessage(context, null, null, new String(msg));
        super.onPushMsg(context, msg, token);
    }

    @Override
    public void onEvent(Context context, PushReceiver.Event event, Bundle extras) {
        super.onEvent(context, event, extras);
        AppLogger.d("huawei=>clickNotification");
        // The base class runs first, then the bundle is parsed, so the handler sees the op or 0
        // when no pushMsg could be parsed.
        PushMessageHandler.returnToPreviousActivity(context, parseOpFromBundle(context, extras));
    }

    /**
     * Merges the "op" and "url" entries of the push message array, hands the result
     * to the push handler and returns the op, or 0 if none could be parsed.
     */
    private int parseOpFromBundle(Context context, Bundle extras) {
        int result = 0;
        String pushMsg = extras.getString("pushMsg");
        // When pushMsg is absent, the handler is not called and 0 is returned.
        if (pushMsg != null) {
            try {
                JSONObject jsonObject = new JSONObject();
                JSONArray jsonArray = new JSONArray(pushMsg);
                String url = "";
                int op = 0;
                // Values carry across items and later ones overwrite earlier ones: for
                // [{"op":2},{"url":"u"}] the result is {"op":2,"url":"u"}, while an array with no
                // op sends op 0 and an empty url.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonItem = jsonArray.getJSONObject(i);
                    if (jsonItem.has("op")) {
                        op = jsonItem.getInt("op");
                    }
                    if (jsonItem.has("url")) {
                        url = jsonItem.getString("url");
                    }
                    // The puts sit inside the loop, so an empty array sends {} to the handler and
                    // still returns 0.
                    jsonObject.put("op", op);
                    jsonObject.put("url", url);
                }
                PushMessageHandler.handleCustomPush(context, jsonObject.toString(), -1, 1);
                result = op;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    @Override
    public void onPushState(Context context, boolean pushState) {
        super.onPushState(context, pushState);
    }

    @Override
    public void onToken(Context context, String token) {
        super.onToken(context, token);
    }

    @Override
    public void onToken(Context context, String token, Bundle extras) {
        super.onToken(context, token, extras);
    }
}
