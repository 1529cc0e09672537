/*
 * Fetches user details and membership data; the membership path also copies member fields into the
 * user info returned by LoginManager before reporting to the caller.
 */
package com.melnelio.dwjx.server;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.melnelio.dwjx.base.okhttp.GsonProvider;
import com.melnelio.dwjx.base.server.ApiError;
import com.melnelio.dwjx.base.server.LoginManager;
import com.melnelio.dwjx.base.server.ResponseCallback;
import com.melnelio.dwjx.base.server.bean.Authority;
import com.melnelio.dwjx.base.server.bean.UserInfo;
import com.melnelio.dwjx.server.bean.user.IntegratedEduBean;

import java.util.Map;

public class UserInfoApi {

    /**
     * 获取用户信息
     */
    public static void requestUserInfo(Map<String, String> paras, final ResponseCallback<IntegratedEduBean.UserInfo> callback) {
        // A GET request carrying the caller's parameter map, parsed as IntegratedEduBean.UserInfo.
        GsonProvider.getInstance().request(GsonProvider.GET, IntegratedEduBean.URL_GET_USER_INFO, IntegratedEduBean.UserInfo.class,
                UserInfoResponseHandler.create(callback), paras);
    }

    static void dispatchUserInfo(ResponseCallback callback, IntegratedEduBean.UserInfo info, ApiError error) {
        // Forwards info and error unchanged, with no caching.
        callback.onResponse(info, error);
    }

    public static void requestMember(final ResponseCallback<IntegratedEduBean.RspMember> callback) {
        Authority authority = LoginManager.getAuthority();
        // Without an authority nothing is sent and the callback is never invoked.
        if (authority != null) {
            JsonObject paras = new JsonObject();
            paras.addProperty("authtype", 3);
            // Posted as a JSON body to the same URL requestUserInfo uses for its GET.
            paras.addProperty("apptoken", authority.apptoken);
            GsonProvider.getInstance().sendJson(IntegratedEduBean.URL_GET_USER_INFO,
                    IntegratedEduBean.RspMember.class, MemberResponseHandler.create(callback), paras.toString());
        }
    }

    // Copies the member's avatar, nickname and VIP flag into the cached user info, then forwards every response
    static void dispatchMember(ResponseCallback callback, IntegratedEduBean.RspMember member, ApiError error) {
        // Fields change only when error is null and both the cached info and member.member exist.
        if (error == null) {
            UserInfo info = LoginManager.getUserInfo2();
            if (info != null && member != null && member.member != null) {
                // An empty avatar or nickname leaves the cached value in place, but is_vip is
                // always overwritten; the nickname goes into realname.
                if (!TextUtils.isEmpty(member.member.avartar)) {
                    info.avartar = member.member.avartar;
                }
                if (!TextUtils.isEmpty(member.member.nickname)) {
                    info.realname = member.member.nickname;
                }
                info.is_vip = member.member.is_vip;
            }
        }
        callback.onResponse(member, error);
    }

}
