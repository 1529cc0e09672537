/*
 * Starts third-party sign-in from an Activity and turns each answer into a LoginManager call or an
 * event. A helper is built fresh for each use through getInstance and keeps the Activity and a
 * type. loginQQ builds a listener, keeps it for getListener and starts the QQ SDK. loginWeChat
 * only sends the request; the answer arrives later in WXEntryActivity, which posts an
 * AuthorityEvent. LoginEdu logs in directly with a token. Failures reach the caller as an ApiError
 * with code -1, never as an exception.
 */
package com.melnelio.dwjx.wxapi;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.melnelio.dwjx.base.server.ApiError;
import com.melnelio.dwjx.base.server.LoginManager;
import com.melnelio.dwjx.base.server.ResponseCallback;
import com.melnelio.dwjx.base.server.bean.Authority;
import com.melnelio.dwjx.base.server.bean.RspLogin;
import com.melnelio.dwjx.holder.AuthorityEvent;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Third-party sign-in for the login screen: QQ through the Tencent SDK, WeChat through the
 * WeChat SDK (its answer comes back in WXEntryActivity), and the token sign-in (type 3) that
 * WXEntryActivity hands on as a NameHolder.
 */
public class LoginHelper {

    /**
     * WXEntryActivity and WXPayEntryActivity also create their IWXAPI with WECHAT_APP_ID.
     */
    public static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
    public static final String QQ_APP_ID = "YOUR_QQ_APP_ID";

    private final Activity activity;
    /**
     * The type only shapes the WeChat request's state string, as "login_" + type; the QQ and token
     * paths never read it.
     */
    private final int type;
    /**
     * This is null until loginQQ runs, and each later call replaces it.
     */
    private IUiListener listener;

    private LoginHelper(Activity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    /**
     * Each call returns a new helper, so every caller gets its own listener field.
     */
    public static LoginHelper getInstance(Activity activity, int type) {
        return new LoginHelper(activity, type);
    }

    /**
     * QQ sign-in. Without a QQ client the callback gets an error at once; otherwise the QQ answer
     * (openid, access_token, expires_in) logs in as the given authtype; the login reply reaches
     * the callback as JSON (LoginMainActivity's LoginJsonHandler takes a JsonObject).
     */
    public void loginQQ(final int authType, final ResponseCallback<JsonObject> callback) {
        Tencent tencent = Tencent.createInstance(QQ_APP_ID, activity.getApplicationContext());
        listener = new IUiListener() {
            @Override
            public void onComplete(Object o) {
                try {
                    // The QQ answer is cast to org.json's JSONObject. A missing openid or
                    // access_token makes getString throw, and the catch turns that into the
                    // failure answer. A missing expires_in only becomes 0 through optLong.
                    JSONObject json = (JSONObject) o;
                    // authType fills both of Authority's first two arguments.
                    Authority authority = new Authority(authType, authType, json.getString("openid"),
                            json.getString("access_token"), json.optLong("expires_in"), null, null);
                    // The RspLogin is turned into a Gson tree so the callback receives a
                    // JsonObject. A null reply stays null, and the error passes through unchanged.
                    LoginManager.login(authority, 2002, (rsp, error) -> callback.onResponse(
                            rsp == null ? null : new Gson().toJsonTree(rsp).getAsJsonObject(), error));
                } catch (Exception e) {
                    callback.onResponse(null, new ApiError(-1, "QQ登录失败"));
                }
            }

            @Override
            public void onError(UiError uiError) {
                callback.onResponse(null, new ApiError(-1, "QQ登录失败"));
            }

            @Override
            public void onCancel() {
                callback.onResponse(null, new ApiError(-1, "QQ登录已取消"));
            }
        };
        // The listener is assigned before this check, so getListener returns it even when no QQ
        // client is installed and the login never starts.
        if (!tencent.isQQInstalled(activity)) {
            callback.onResponse(null, new ApiError(-1, "您还未安装QQ客户端"));
            return;
        }
        tencent.login(activity, "all", listener);
    }

    public IUiListener getListener() {
        return listener;
    }

    /**
     * Asks WeChat for an authorization code; WXEntryActivity receives the answer. Without a
     * WeChat client an unsuccessful AuthorityEvent says so.
     */
    public void loginWeChat() {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, WECHAT_APP_ID, true);
        api.registerApp(WECHAT_APP_ID);
        // Without a client, the failure goes out on the EventBus, the same channel WXEntryActivity
        // uses for real answers. Type 1 marks a WeChat event in both places.
        if (!api.isWXAppInstalled()) {
            AuthorityEvent event = new AuthorityEvent();
            event.success = false;
            event.type = 1;
            event.message = "您还未安装微信客户端";
            EventBus.getDefault().post(event);
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // state carries the helper's type into the request; for example, type 2 gives "login_2".
        req.state = "login_" + type;
        api.sendReq(req);
    }

    /**
     * Signs in with the token handed back by WeChat (type 3). Returns true when there is no token,
     * so nothing is sent; the server's answer goes to the callback.
     */
    public boolean LoginEdu(String token, ResponseCallback<RspLogin> callback) {
        // A null or empty token returns true without calling LoginManager, so the callback is
        // never called.
        if (TextUtils.isEmpty(token)) {
            return true;
        }
        // The value 3 in the first two places marks the token sign-in, and the same token fills
        // both unionID and apptoken.
        Authority authority = new Authority(3, 3, null, null, 0, null, null);
        authority.unionID = token;
        authority.apptoken = token;
        LoginManager.login(authority, 2002, callback);
        return false;
    }
}
