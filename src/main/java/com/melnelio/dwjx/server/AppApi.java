/*
 * Static entry points that send the app's server requests. Each method builds a relative URL and a
 * JSON parameter string (empty for the fixed queries). It hands these, the expected result class
 * and a small adapter callback to the shared GsonProvider, and the adapter later passes result and
 * error on to the caller's handler. Version checking takes two steps: checkAppVersion starts the
 * request, optionally showing a progress dialog, and hands listener, activity and dialog to
 * AppUpdateCallback.create. onVersionResult takes those same three objects with the server's
 * answer and decides between an error, an update dialog and no update.
 */
package com.melnelio.dwjx.server;

import android.app.ProgressDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.melnelio.dwjx.base.okhttp.GsonProvider;
import com.melnelio.dwjx.base.server.ApiCallback;
import com.melnelio.dwjx.base.server.ApiError;
import com.melnelio.dwjx.base.server.LoginManager;
import com.melnelio.dwjx.base.server.ResponseCallback;
import com.melnelio.dwjx.base.util.JsonObjUtil;
import com.melnelio.dwjx.base.util.SystemUtil;
import com.melnelio.dwjx.server.bean.AppVersionInfo;
import com.melnelio.dwjx.server.bean.course.rsp.RspMineData;
import com.melnelio.dwjx.server.bean.mine.req.ReqAdviseList;
import com.melnelio.dwjx.server.bean.mine.req.ReqModifyUserInfo;
import com.melnelio.dwjx.server.bean.mine.req.ReqSuggestion;
import com.melnelio.dwjx.server.bean.mine.req.ReqSuggestionInfo;
import com.melnelio.dwjx.server.bean.mine.req.UploadImgReq;
import com.melnelio.dwjx.server.bean.mine.rsp.RspAdviseInfo;
import com.melnelio.dwjx.server.bean.mine.rsp.RspAdviseList;
import com.melnelio.dwjx.server.bean.mine.rsp.RspBadgeList;
import com.melnelio.dwjx.server.bean.mine.rsp.RspOrderInfo;
import com.melnelio.dwjx.server.bean.mine.rsp.RspUserInfo;
import com.melnelio.dwjx.server.bean.user.rsp.RspInvitedFriend;
import com.melnelio.dwjx.widget.dialog.TipsDialog;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AppApi {


    /**
     * Sends the file at req.filePath as a file part named "avartar", with a uid form field from
     * the logged-in user; the upload goes to req.getReqUrl().
     */
    public static void uploadAvatar(UploadImgReq req, ResponseCallback<JSONObject> handler) {
        File file = new File(req.filePath);
        Map<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(LoginManager.getUserInfo2().uid));
        GsonProvider.getInstance().uploadFile(req.getReqUrl(), JSONObject.class, UploadImgCallback.create(handler), map, "avartar", file);

    }

    /**
     * A null request is dropped silently, and the callback is then never called.
     */
    public static void submitSuggestion(ReqSuggestion reqData, ApiCallback<JSONObject> callback) {
        if (reqData != null) {
            GsonProvider.getInstance().request(reqData.getReqUrl(), JSONObject.class,
                    SuggestionCallback.create(callback), reqData.getReqParams());
        }

    }

    /**
     * Same shape as submitSuggestion: a null request sends nothing and never calls back.
     */
    public static void submitSuggestionInfo(ReqSuggestionInfo reqData, ApiCallback<JSONObject> callback) {
        if (reqData != null) {
            GsonProvider.getInstance().request(reqData.getReqUrl(), JSONObject.class,
                    SuggestionInfoCallback.create(callback), reqData.getReqParams());
        }
    }

    /**
     * Fixed URL with an empty parameter string; a null callback is allowed because
     * AdviseInfoCallback checks it.
     */
    public static void getSuggestList(ApiCallback<RspAdviseInfo> callback) {
        GsonProvider.getInstance().request("my.php?mod=suggest_list", RspAdviseInfo.class,
                AdviseInfoCallback.create(callback), "");
    }

    /**
     * reqData must be non-null, since its URL and parameters are read with no check.
     */
    public static void getAdviseList(ReqAdviseList reqData, ResponseCallback<RspAdviseList> handler) {
        GsonProvider.getInstance().request(reqData.getReqUrl(), RspAdviseList.class,
                AdviseListCallback.create(handler), reqData.getReqParams());
    }

    /**
     * reqData must be non-null; the JSONObject result is passed on as is.
     */
    public static void modifyUserInfo(ReqModifyUserInfo reqData, ResponseCallback<JSONObject> handler) {
        GsonProvider.getInstance().request(reqData.getReqUrl(), JSONObject.class,
                ModifyUserInfoCallback.create(handler), reqData.getReqParams());
    }

    /**
     * Fixed URL and empty parameters; the result arrives as RspMineData.
     */
    public static void getMineData(ResponseCallback<RspMineData> handler) {
        GsonProvider.getInstance().request("my.php?mod=mypage", RspMineData.class,
                MineDataCallback.create(handler), "");
    }


    /**
     * The command code is part of the fixed URL, so no body parameters are sent.
     */
    public static void getUserInfo(ResponseCallback<RspUserInfo> handler) {
        GsonProvider.getInstance().request("user.php?mod=userinfo&cmdcode=999", RspUserInfo.class,
                UserInfoCallback.create(handler), "");
    }

    /**
     * 检测应用版本号
     */
    public static void checkAppVersion(AppCompatActivity activity, VersionCheckListener listener, boolean showProgress) {
        // Created even when showProgress is false, because onVersionResult dismisses it on every
        // path.
        ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("正在检查版本");

        JsonObjUtil obj = JsonObjUtil.getInstance()
                .addParam("solfcode", 2002, false);
        String reqData = obj.toJsonString();

        String url = "classroom.php?mod=appver&cmdcode=200";

        // Shown before the request starts so it covers the wait; when hidden, the later dismiss
        // has nothing visible to close.
        if (showProgress) {
            progressDialog.show();
        }
        GsonProvider.getInstance().request(url, AppVersionInfo.class,
                AppUpdateCallback.create(listener, activity, progressDialog), reqData);
    }

    /**
     * 处理版本检测结果: 有新版本时弹出升级对话框
     */
    static void onVersionResult(VersionCheckListener listener, AppCompatActivity activity,
            ProgressDialog progressDialog, AppVersionInfo info, ApiError error) {
        // On error the listener gets only the message, and no update dialog is built.
        if (error != null) {
            if (listener != null) {
                listener.onError(error.getMessage());
            }
        } else if (SystemUtil.getVersionCode() < info.getAppVersion() && !TextUtils.isEmpty(info.getFilePath())) {
            // Reached only when the server's version is above the installed one and a file path
            // exists. For example, installed 12 against server 13 shows the dialog, while 13
            // against 13 goes to onNoUpdate.
            String content;
            // A missing update text becomes empty so the message does not end in "null".
            if (info.getUpdateContent() == null) {
                content = "";
            } else {
                content = info.getUpdateContent();
            }
            // The right button starts the download; the left keeps TipsDialog's own behaviour
            // unless the update is mandatory.
            TipsDialog tipsDialog = TipsDialog.newInstance().setMsg("发现新版本\n" + content)
                    .setOnClickRightBtnListener(DownloadClickListener.create(activity, info));
            tipsDialog.setBtnLeftText("稍后再说");
            tipsDialog.setBtnRightText("马上升级");
            // autoDown 1 makes the update mandatory: back press and outside taps are disabled, the
            // message is replaced, and the left button closes the activity.
            if (info.getAutoDown() == 1) {
                tipsDialog.setDisableBackPressed(true);
                tipsDialog.setMsg("应用更新,不更新将无法正常使用。\n" + content);
                tipsDialog.setCanceledOnTouchOutside(false);
                tipsDialog.setOnClickLeftBtnListener(SkipUpdateClickListener.create(activity));
            }
            // Showing a fragment dialog can throw, for example after the activity has saved its
            // state. Catching it lets the dismiss and onFinish below still run.
            try {
                tipsDialog.show(activity.getSupportFragmentManager(), "update_dialog");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (listener != null) {
            // Covers both an installed version that is already current and a newer version with no
            // file path.
            listener.onNoUpdate();
        }
        // Runs on every path, so onFinish always comes after onError, onNoUpdate or the update
        // dialog.
        progressDialog.dismiss();
        if (listener != null) {
            listener.onFinish();
        }
    }

    /**
     * Sends the page as a one-field JSON body; for example, pageNo 2 gives {"page":2}.
     */
    public static void getOrderList(int pageNo, ResponseCallback<RspOrderInfo> handler) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("page", pageNo);
        GsonProvider.getInstance().request("user.php?mod=orderlist", RspOrderInfo.class,
                OrderListCallback.create(handler), jsonObject.toString());
    }

    /**
     * Same body shape as getOrderList, sent to a different URL.
     */
    public static void getInvitedFriends(int pageNo, ResponseCallback<RspInvitedFriend> handler) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("page", pageNo);
        GsonProvider.getInstance().request("my.php?mod=coupon", RspInvitedFriend.class,
                InvitedFriendCallback.create(handler), jsonObject.toString());
    }

    /**
     * 更新推送的token
     *
     * @param oldToken 更新之前的token
     * @param newToken 更新之后的token
     * @param appid    AppId
     */
    public static void updateToken(String oldToken, String newToken, String appid) {
        // Skips the request only when both tokens are non-null and equal. For example, null to
        // "abc" is sent, but "abc" to "abc" is not.
        if (oldToken == null || newToken == null || !oldToken.equals(newToken)) {
            String reqParams = JsonObjUtil.getInstance().addParam("token_old", oldToken)
                    .addParam("token_new", newToken)
                    .addParam("appid", appid)
                    .toJsonString();
            // The shared TokenUpdateCallback only logs success, so the caller never learns the
            // outcome.
            GsonProvider.getInstance().request("user.php?mod=mod_token&cmdcode=140", JSONObject.class,
                    TokenUpdateCallback.create(), reqParams);
        }
    }

    public static void getBadgeList(ResponseCallback<RspBadgeList> handler) {
        // The badge list is requested with aid fixed at 0.
        String reqParams = JsonObjUtil.getInstance()
                .addParam("aid", 0)
                .toJsonString();
        GsonProvider.getInstance().request("courseset.php?mod=badgelist&cmdcode=0", RspBadgeList.class,
                BadgeListCallback.create(handler), reqParams);
    }

    // ----------------------------------------------------其他需要的接口--------------------------------------------------

    public interface VersionCheckListener {
        /**
         * 与服务器交互时没有发生错误, 已是最新版本
         */
        void onNoUpdate();

        /**
         * 与服务器交互时发生错误
         *
         * @param error 错误信息
         */
        void onError(String error);

        /**
         * onVersionResult calls this last, after whichever outcome was reported.
         */
        void onFinish();
    }

}
