/*
 * Receives calls from page JavaScript through onAppFunc, which parses a JSON envelope holding an
 * integer "action" and a string "para", where "para" itself holds JSON text. onAppFunc passes both
 * to dispatchAction. For action 1, dispatchAction maps the para text with the shared Gson into a
 * GameDataBean, wraps it in a GameDataState built with 1, and posts that on the default EventBus,
 * so subscribers act on it rather than this bridge. Any parse failure is printed and dropped, and
 * the script gets nothing back.
 */
package com.melnelio.dwjx.ui;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.melnelio.dwjx.base.okhttp.GsonProvider;
import com.melnelio.dwjx.base.util.AppLogger;
import com.melnelio.dwjx.holder.GameDataState;
import com.melnelio.dwjx.server.bean.course.GameDataBean;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class JsAppBridge {

    private Context context;

    public JsAppBridge(Context context) {
        this.context = context;
    }


    @JavascriptInterface
    public void onAppFunc(String params) {
        try {
            // TextUtils.isEmpty counts null as empty, so null and "" input are both ignored.
            if (!TextUtils.isEmpty(params)) {
                JSONObject jsonObject = null;
                JSONObject paraObject = null;
                int action = 0;
                String json = "";
                try {
                    jsonObject = new JSONObject(params);
                    if (jsonObject != null) {
                        // A missing action gives 0, which dispatchAction ignores. A missing para
                        // gives "", so nothing is dispatched. Example:
                        // {"action":1,"para":"{\"x\":2}"} yields action 1 and json {"x":2}.
                        action = jsonObject.optInt("action", 0);
                        json = jsonObject.optString("para", "");
                    }

                    if (!TextUtils.isEmpty(json)) {
                        // The para text must be a JSON object; any other text throws
                        // JSONException, which is caught below. The parsed object only decides
                        // whether to dispatch, because Gson reads the raw text again.
                        paraObject = new JSONObject(json);
                    }

                    // 处理回掉
                    if (paraObject != null) {
                        dispatchAction(action, json, paraObject);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void dispatchAction(int action, String json, JSONObject jsonObject) {
        AppLogger.d("action=>"+action);
        AppLogger.d("para=>"+json);
        // Only action 1 is handled; every other value is logged and dropped.
        if (action == 1) {
            GameDataState gameDataState = new GameDataState(1);
            // Gson fills fields by name, so fields missing from the text keep their default
            // values.
            GameDataBean gameDataBean = GsonProvider.getInstance().getGson().fromJson(json, GameDataBean.class);
            gameDataState.setGameData(gameDataBean);
            EventBus.getDefault().post(gameDataState);
        }
    }

}
