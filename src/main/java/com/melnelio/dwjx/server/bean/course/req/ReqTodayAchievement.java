/*
 * Builds the points request for the current user; it holds no state and reads the uid from
 * LoginManager each time getReqParams runs, so user info must be available then.
 */
package com.melnelio.dwjx.server.bean.course.req;

import com.melnelio.dwjx.base.server.LoginManager;
import com.melnelio.dwjx.base.util.JsonObjUtil;
import com.melnelio.dwjx.server.bean.IBaseReq;

/**
 * 请求当日的
 */

public class ReqTodayAchievement implements IBaseReq {
    @Override
    public String getReqUrl() {
        return "my.php?mod=points&cmdcode=32";
    }

    @Override
    public String getReqParams() {
        return JsonObjUtil.getInstance().addParam("uid", LoginManager.getUserInfo2().getUid(), false).toJsonString();
    }
}
