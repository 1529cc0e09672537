/*
 * Keeps the app's login session in static state and sends every account request through
 * GsonProvider.post. getLoginResponse and getAuthority load the cached RspLogin and Authority
 * lazily from Preference, saveLoginResponse and saveAuthority write them back, and most other
 * methods read these caches. doLogin picks an endpoint and request body from the authority type.
 * On success it saves the reply and credentials, then binds the push alias and starts TaskManager
 * for the new uid, and only then notifies the LoginListener and the caller. initSession should run
 * at startup so the caches and the needLogin and authInvalid flags are restored before any getter
 * is used.
 */
package com.melnelio.dwjx.base.server;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.melnelio.dwjx.base.XltApplication;
import com.melnelio.dwjx.base.okhttp.GsonProvider;
import com.melnelio.dwjx.base.okhttp.callback.RawCallback;
import com.melnelio.dwjx.base.server.bean.Authority;
import com.melnelio.dwjx.base.server.bean.ObjectCode;
import com.melnelio.dwjx.base.server.bean.ReqLogin;
import com.melnelio.dwjx.base.server.bean.RspLogin;
import com.melnelio.dwjx.base.server.bean.UserInfo;
import com.melnelio.dwjx.base.server.task.TaskManager;
import com.melnelio.dwjx.base.util.AppLogger;
import com.melnelio.dwjx.base.util.DESUtils;
import com.melnelio.dwjx.base.util.Preference;
import com.melnelio.dwjx.base.util.XLTToast;

import okhttp3.Call;

import org.json.JSONObject;

public class LoginManager {

    /**
     * In-memory copy of the last login reply, null until getLoginResponse reads it from
     * Preference; saveLoginResponse and clearLogin reset it to null to force a reload.
     */
    public static RspLogin loginResponse = null;

    public static final int TYPE_THREE = 1;
    private static final int TYPE_ONE = 1;
    private static final int TYPE_TWO = 2;

    /**
     * Cached credentials shared by all login paths; getAuthority fills it from storage, and
     * loginWithMobile edits this same instance in place.
     */
    private static Authority authority = null;
    private static LoginListener loginListener;
    public static String clientVersion = "560";
    /**
     * Mirrors the persisted "mNeedLogIn" preference, and setNeedLogin updates both so they stay in
     * step.
     */
    private static boolean needLogin = true;

    /**
     * Set when the stored session must not be reused; needRelogin and handleLogout read it, and
     * every login reply clears it.
     */
    public static boolean authInvalid = false;

    public static boolean offline = false;

    /**
     * The reply is loaded first so that getUserInfo2 returns the saved member rather than
     * UserInfo.EMPTY when its uid is used for the push alias and the task pool; needLogin defaults
     * to true when nothing was stored.
     */
    public static void initSession() {

        getLoginResponse();
        getAuthority();
        needLogin = Preference.getInstance().isNeedGuide("mNeedLogIn", true);
        authInvalid = !getAuthority().isLegal();

        PushAliasHelper.bindAlias(XltApplication.getContext(), getUserInfo2().uid);
        TaskManager.startPool(getUserInfo2().uid);
    }

    public static boolean isNeedLogin() {
        return needLogin;
    }

    /**
     * True when any one of three holds: the invalid flag, an illegal stored authority, or a failed
     * user check, so a fresh login is needed.
     */
    public static boolean needRelogin() {
        return authInvalid || !getAuthority().isLegal() || !getUserInfo2().checkUserInfo();
    }

    /**
     * Only third-party logins (authtype not 0) with a loaded reply whose user has isbind 0 require
     * binding.
     */
    public static boolean isBindRequired() {
        return getAuthority().authtype != 0 && getLoginResponse() != null && getLoginResponse().getUserInfo().isbind == 0;
    }

    public static void setAuthInvalid(boolean invalid) {
        authInvalid = invalid;
    }

    /**
     * The listener hears of the logout either way, but the stored reply and the GsonProvider cache
     * are cleared only when the session is invalid.
     */
    public static void handleLogout(boolean authInvalid) {
        LoginManager.authInvalid = authInvalid;
        if (authInvalid) {
            clearLogin();
            GsonProvider.getInstance().clearCache();
        }
        if (loginListener != null) loginListener.onLogout();

    }

    public static void setNeedLogin(boolean needLogin) {
        Preference.getInstance().setGuideDone("mNeedLogIn", needLogin);
        LoginManager.needLogin = needLogin;
    }

    /**
     * 登录接入接口
     *
     * @param listener
     */
    public static void setLoginListener(LoginListener listener) {
        loginListener = listener;
    }

    /**
     * 普通帐号登录接口
     *
     * @param username
     * @param password
     * @param appId
     * @param callback
     */
    public static void login(final String username, String password, int appId, final ResponseCallback<RspLogin> callback) {
        // Builds an Authority from the raw username and password, and its type decides which
        // doLogin branch runs.
        doLogin(false, false, new Authority(username, password), appId, callback);
    }

    public static void login(Authority authority, int appId, ResponseCallback<RspLogin> callback) {
        doLogin(false, false, authority, appId, callback);
    }

    /**
     * 用已保存的帐户登录
     * @param logoutOnFatal
     * @param appId
     * @param callback
     */
    public static void loginSaved(boolean logoutOnFatal, int appId, ResponseCallback<RspLogin> callback) {
        // Reuses the cached authority, so it depends on an earlier save; with logoutOnFatal set, a
        // fatal error code logs the user out instead of reaching the callback.
        doLogin(logoutOnFatal,false,getAuthority(),appId,callback);
    }

    /**
     * 一键登录接口
     *
     * @param telphone
     * @param yanzhenma
     * @param appId
     * @param callback
     */
    public static void loginWithMobile(final String telphone, String yanzhenma, int appId, final ResponseCallback<RspLogin> callback) {
        // Writes the mobile number and code into the shared cached authority, so saveAuthority
        // also persists them on success; bind=true makes doLogin send bind or createuser instead
        // of login3.
        Authority authority = getAuthority();
        authority.mobile = telphone;
        authority.yzcode = yanzhenma;
        doLogin(false, true, authority, appId, callback);
    }



    /**
     * Builds one login request from authority.type: 0 is account login; 1, 2, 3, 6 and 7 are
     * third-party or tourist requests; 4 is tourist login; 5 is tourist registration. Any other
     * type leaves reqBody null, so no request is sent and the callback is never called.
     */
    private static void doLogin(boolean logoutOnFatal, boolean bind, final Authority authority, int appId, final ResponseCallback<RspLogin> callback) {
        String cmdid = "";
        ReqLogin reqBody = null;
        switch (authority.type) {
            case 0:
                cmdid = "user.php?mod=login&cmdcode=3";
                reqBody = new ReqLogin(authority.username, authority.passwordEn);
                break;
            case 1:
            case 2:
            case 3:
            case 6:
            case 7:
                reqBody = new ReqLogin(authority.authtype, authority.openid, authority.nickname, authority.avartarurl, authority.access_token, authority.unionID);

                // When binding, a non-empty mobile selects the bind endpoint with mobile and code,
                // and without one the createuser endpoint is used.
                if (bind) {
                    if (!TextUtils.isEmpty(authority.mobile)) {
                        cmdid = "user.php?mod=bind&cmdcode=10";
                        reqBody.mobile = authority.mobile;
                        reqBody.yzcode = authority.yzcode;
                    } else {
                        cmdid = "user.php?mod=createuser&cmdcode=9";
                    }
                } else {
                    // For login, type 3 also sends the unionID, types 6 and 7 register as
                    // tourists, and the other types use login3.
                    reqBody.apptoken = authority.apptoken;
                    if (authority.type == 3) {
                        reqBody.unionID = authority.unionID;
                        cmdid = "user.php?mod=login3&cmdcode=9";
                    } else if (authority.type == 6 || authority.type == 7) {
                        cmdid = "user.php?mod=touristsregister";
                    } else {
                        cmdid = "user.php?mod=login3&cmdcode=9";
                    }
                }
                break;
            case 4:
                cmdid = "user.php?mod=touristslogin";
                reqBody = new ReqLogin(authority.username, authority.passwordEn);
                break;
            case 5:
                cmdid = "user.php?mod=touristsregister";
                reqBody = new ReqLogin(authority.username, authority.passwordEn);
                reqBody.yzcode = authority.yzcode;
                break;
        }
        if (reqBody != null) {
            // appId is set here once for every branch, after the body exists.
            reqBody.appid = String.valueOf(appId);
            GsonProvider.getInstance().post(cmdid, RspLogin.class, new ApiCallback<RspLogin>() {
                @Override
                public void onResult(RspLogin rspLogin, ApiError error) {
                    // Any reply, success or error, clears the invalid flag before it is handled.
                    authInvalid = false;
                    if (error == null) {
                        //保存登录回复
                        setNeedLogin(false);
                        saveLoginResponse(rspLogin);
                        saveAuthority(authority);
                        PushAliasHelper.bindAlias(XltApplication.getContext(), getUserInfo2().uid);
                        TaskManager.startPool(getUserInfo2().uid);

                        if (loginListener != null) loginListener.onLoginSuccess();

                        if (callback != null) callback.onResponse(rspLogin, error);
                    } else {

                        if (error != null) {
                            int code = error.getCode();

                            // Codes 501 to 503, the same ones ApiError.isRetryable accepts, only
                            // show a toast and never trigger logout.
                            if (code == 501 || code == 502 || code == 503){
                                XLTToast.makeText(XltApplication.getContext(), error.getMessage()).show();
                            } else {
                                //若需要重新登录
                                if (RspLogin.isFatal(code) && logoutOnFatal) {
                                    XLTToast.makeText(XltApplication.getContext(), error.getMessage()).show();

                                    handleLogout(true);
                                    return;
                                }
                            }
                        }


                        getLoginResponse();
                        PushAliasHelper.bindAlias(XltApplication.getContext(), getUserInfo2().uid);
                        TaskManager.startPool(getUserInfo2().uid);

                        if (loginListener != null) loginListener.onLoginSuccess();

                        if (callback != null) callback.onResponse(rspLogin, error);
                    }
                }
            }, GsonProvider.getInstance().getGson().toJson(reqBody));
        }
    }

    public interface LoginListener {
        void onLoginSuccess();

        void onLogout();
    }

    /**
     * 退出登录
     */
    public static void logout() {
        // Tells the server about the logout with an empty body; errors are only logged, and no
        // local session state changes here.
        GsonProvider.getInstance().post("user.php?mod=logout&cmdcode=120", JSONObject.class, new ApiCallback<JSONObject>() {
            @Override
            public void onResult(JSONObject jsonObject, ApiError error) {
                if (error != null)
                    AppLogger.d(error.getMessage());
            }
        }, "");
    }


    /**
     * Sentinel below every valid bind state; sendSmsCode leaves out isbind for values not above
     * it.
     */
    public static final int INVALID = -1;
    /**
     * Stored type for plain accounts; saveAuthority maps type 5 to it.
     */
    public static final int TYPE_ACCOUNT = 0;

    /**
     * 取消第三方绑定，authtype: 1=微信，2=QQ
     */
    public static void cancelBind(final int authType, final ResponseCallback<String> callback) {
        JsonObject reqBody = new JsonObject();
        reqBody.addProperty("authtype", authType);


        GsonProvider.getInstance().post("user.php?mod=cancelbind&cmdcode=17", Object.class, new ApiCallback<Object>() {
            @Override
            public void onResult(Object obj, ApiError error) {
                // On success, authType 1 clears wxbind and 2 clears qqbind in the cached reply;
                // other values change no flag but still set needLogin and persist the reply.
                if (error == null) {
                    if (authType == 1) {
                        loginResponse.getUserInfo().wxbind = 0;
                    } else if (authType == 2) {
                        loginResponse.getUserInfo().qqbind = 0;
                    }


                    setNeedLogin(true);
                    saveLoginResponse(loginResponse);
                }
                if (callback != null) {

                    // A null body is passed on as an empty string, so callers always get a String.
                    if (obj == null)
                        callback.onResponse("", error);
                    else
                        callback.onResponse(obj.toString(), error);
                }
            }
        }, reqBody.toString());
    }

    /**
     * 绑定新的手机号
     */

    public static void modifyBindMobile(String mobile, String yzm, final ResponseCallback<ObjectCode> callback) {
        JsonObject reqBody = new JsonObject();
        reqBody.addProperty("mobile", mobile);
        reqBody.addProperty("yzm", yzm);

        GsonProvider.getInstance().post("user.php?mod=modbind&cmdcode=16", ObjectCode.class, new ApiCallback<ObjectCode>() {
            @Override
            public void onResult(ObjectCode rspCancelBind, ApiError error) {
                if (callback != null) {

                    if (rspCancelBind == null)
                        callback.onResponse(rspCancelBind, error);
                    else
                        callback.onResponse(rspCancelBind, error);
                }
            }
        }, reqBody.toString());
    }

    /**
     * 绑定微信
     *
     * @param bindData
     * @param callback
     */
    public static void bindWechat(String bindData, final ResponseCallback<String> callback) {
        // Sends the caller's bindData unchanged; on success it marks wxbind and saves the reply,
        // which reloads loginResponse from storage.
        GsonProvider.getInstance().post("user.php?mod=bind&cmdcode=10", Object.class, new ApiCallback<Object>() {
            @Override
            public void onResult(Object objbing, ApiError error) {
                if (error == null) {
                    loginResponse.getUserInfo().wxbind = 1;
                    saveLoginResponse(loginResponse);
                    setNeedLogin(true);
                }
                if (callback != null) {

                    if (objbing == null)
                        callback.onResponse("", error);
                    else
                        callback.onResponse(objbing.toString(), error);
                }
            }
        }, bindData);
    }

    /**
     * 绑定qq
     *
     * @param bindData QQ的绑定信息
     * @param callback
     */
    public static void bindQq(String bindData, final ResponseCallback<String> callback) {
        // Same request as bindWechat; only the flag set on success differs (qqbind).
        GsonProvider.getInstance().post("user.php?mod=bind&cmdcode=10", Object.class, new ApiCallback<Object>() {
            @Override
            public void onResult(Object objbing, ApiError error) {
                if (error == null) {
                    loginResponse.getUserInfo().qqbind = 1;
                    saveLoginResponse(loginResponse);
                    setNeedLogin(true);
                }
                if (callback != null) {

                    if (objbing == null)
                        callback.onResponse("", error);
                    else
                        callback.onResponse(objbing.toString(), error);
                }
            }
        }, bindData);
    }

    public static void loadEcPage() {
        String ecUrl = getLoginResponse().ec_url;
        // Nothing is requested when the reply has no ec_url.
        if (!TextUtils.isEmpty(ecUrl)) {
            GsonProvider.getInstance().get(ecUrl, new RawCallback() {
                @Override
                public void onResponse(Object response, int id) {
                    onEcPage((String) response, id);
                }

                @Override
                public void onError(Call call, Exception e, int id) {

                }

                public void onEcPage(String response, int id) {

                }
            });
        }
    }

    /**
     * 发送短信到手机
     *
     * @param mobile
     * @param isBind  绑定状态，为负数时不传
     * @param object
     */
    public static void sendSmsCode(String mobile, int isBind, final ResponseCallback<ObjectCode> object) {

        JsonObject json = new JsonObject();
        json.addProperty("mobile", mobile);
        // With INVALID at -1, isBind 0 or above is sent and any negative value leaves the field
        // out; for example, -1 sends only the mobile.
        if (isBind > INVALID) {
            json.addProperty("isbind", isBind);
        }
        GsonProvider.getInstance().post("user.php?mod=smsyzcode&cmdcode=6",
                ObjectCode.class, new ApiCallback<ObjectCode>() {
                    @Override
                    public void onResult(ObjectCode rspLogin, ApiError error) {
                        // object is called without a null check, so callers must pass one.
                        object.onResponse(rspLogin, error);
                    }
                }, json.toString());
    }


    /**
     * 注册帐号
     *
     * @param username
     * @param password
     * @param yzcode
     * @param invicode
     * @param callback
     */
    public static void register(final String username, final String password, String yzcode, String invicode, final ResponseCallback<ObjectCode> callback) {
        JsonObject json = new JsonObject();
        json.addProperty("username", username);
        json.addProperty("password", password);
        json.addProperty("yzcode", yzcode);
        json.addProperty("invicode", invicode);
        GsonProvider.getInstance().post("user.php?mod=register&cmdcode=1",
                ObjectCode.class, new ApiCallback<ObjectCode>() {
                    @Override
                    public void onResult(ObjectCode rspRegister, ApiError error) {
                        // On success the plain username and password become the saved authority,
                        // which a later loginSaved can reuse; callback must not be null.
                        if (error == null) {
                            setAuthInvalid(false);
                            saveAuthority(new Authority(username, password));
                        }
                        callback.onResponse(rspRegister, error);
                    }
                }, json.toString());
    }

    /**
     * 重置密码
     *
     * @param mobile   mobile
     * @param password password
     * @param yzcode   yzcode
     * @param type     为1时清除登录失效标记
     * @param callback callback
     */
    public static void resetPassword(final String mobile, final String password, String yzcode, final int type, final ResponseCallback<ObjectCode> callback) {
        JsonObject json = new JsonObject();
        json.addProperty("mobile", mobile);
        // The same password fills both newpassword fields, so they always match.
        json.addProperty("newpassword", password);
        json.addProperty("newpassword2", password);
        json.addProperty("yzcode", yzcode);
        GsonProvider.getInstance().post("user.php?mod=changepass_yzcode&cmdcode=7",
                ObjectCode.class, new ApiCallback<ObjectCode>() {
                    @Override
                    public void onResult(ObjectCode code, ApiError error) {
                        if (error == null) {
                            // Only type 1 clears the invalid flag, and every success saves the
                            // mobile as username with the new password.
                            if (type == 1) {
                                setAuthInvalid(false);
                            }
                            saveAuthority(new Authority(mobile, password));
                        }
                        callback.onResponse(code, error);
                    }
                }, json.toString());
    }

    /**
     * 返回登录响应信息，未加载时从本地存储读取
     */
    public static RspLogin getLoginResponse() {
        // Deserialises the stored JSON only while the cache is empty; the result can stay null
        // when nothing is stored, which is why the other getters check for null.
        if (loginResponse == null) {
            loginResponse = GsonProvider.getInstance().getGson().fromJson(Preference.getInstance().getRspLoginString(), RspLogin.class);
        }
        return loginResponse;
    }

    /**
     * 保存登录回应
     *
     * @param response
     */
    public static void saveLoginResponse(RspLogin response) {
        // Writes the JSON and cookies, drops the cache and reloads from storage, so loginResponse
        // becomes a fresh object rather than the one passed in.
        Preference.getInstance().saveRspLoginString(GsonProvider.getInstance().getGson().toJson(response).toString());
        Preference.getInstance().saveCookies();
        loginResponse = null;
        getLoginResponse();
    }

    public static void clearLogin() {
        // Visitor sessions keep their stored reply, so a visitor's cached response stays in place.
        if (!getUserInfo2().isVisitor()) {
            Preference.getInstance().removeRspLoginString();
            loginResponse = null;
        }
    }

    /**
     * These getters read loginResponse directly without loading it, so they return defaults until
     * getLoginResponse or initSession has run.
     */
    public static int getGroupKey() {
        return loginResponse != null && loginResponse.member != null ? loginResponse.member.groupkey : 0;
    }

    public static String getQnToken() {
        return loginResponse != null && loginResponse.qntoken != null ? loginResponse.qntoken : "";
    }

    public static String getQnDns() {
        return loginResponse != null && loginResponse.qndns != null ? loginResponse.qndns : "";
    }

    public static String getAccessToken() {
        return loginResponse != null ? loginResponse.access_token : "";
    }

    public static UserInfo getUserInfo2() {
        // Falls back to UserInfo.EMPTY so callers can read uid without null checks.
        return loginResponse != null && loginResponse.member != null ? loginResponse.member : UserInfo.EMPTY;
    }

    public static Authority getAuthority() {
        // Loaded once. When no authority is stored, the shared Authority.EMPTY is returned;
        // otherwise setPlaint is called on the loaded copy.
        if (authority == null) {
            authority = GsonProvider.getInstance().getGson().fromJson(Preference.getInstance().getAuthorityString(), Authority.class);
            if (authority == null)
                authority = Authority.EMPTY;
            else
                authority.setPlaint();
        }
        return authority;
    }

    public static void saveAuthority(Authority authority) {


        // Types 5, 6 and 7 are stored as 0, 2 and 1, with passwordEn set from the DES-encoded
        // password; for example, a type 7 authority is saved as type 1, and a later loginSaved
        // then takes the login3 path.
        switch (authority.type) {
            case 5:
                authority.type = TYPE_ACCOUNT;
                authority.passwordEn = DESUtils.encode(authority.password);
                break;
            case 6:
                authority.type = TYPE_TWO;
                authority.passwordEn = DESUtils.encode(authority.password);
                break;
            case 7:
                authority.type = TYPE_ONE;
                authority.passwordEn = DESUtils.encode(authority.password);
                break;
        }
        LoginManager.authority = authority;

        // 明文密码不写入本地存储
        String psw = LoginManager.authority.password;
        LoginManager.authority.password = "";
        Preference.getInstance().saveAuthorityString(GsonProvider.getInstance().getGson().toJson(LoginManager.authority).toString());
        LoginManager.authority.password = psw;
    }

    public static void savePassword(String password) {
        // Updates the encoded password on the cached authority and persists it, keeping the plain
        // text only in memory, as saveAuthority does.
        if (authority != null) {
            authority.passwordEn = DESUtils.encode(password);
            authority.password = "";
        }
        Preference.getInstance().saveAuthorityString(GsonProvider.getInstance().getGson().toJson(authority).toString());
        if (authority != null)
            authority.password = password;
    }

    public static int getOpenStatistics() {
        // Returns 0 unless both the reply and its member are loaded.
        return loginResponse != null && loginResponse.member != null ? loginResponse.open_statistics : 0;
    }

    public static RspLogin.Config getConfig() {
        RspLogin.Config config;
        // A missing configs block yields a new default Config with playTime 60; it is not stored,
        // so each call builds a fresh one.
        if (getLoginResponse().configs == null) {
            config = new RspLogin.Config();
            config.playTime = 60;
        } else {
            config = getLoginResponse().configs;
        }
        return config;
    }
}
