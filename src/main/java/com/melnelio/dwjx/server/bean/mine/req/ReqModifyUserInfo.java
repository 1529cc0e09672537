/*
 * Profile update request whose body carries realname, age and gender; the trailing boolean passed
 * to addParam is false for the name and true for age and gender.
 */
package com.melnelio.dwjx.server.bean.mine.req;

import com.melnelio.dwjx.base.util.JsonObjUtil;
import com.melnelio.dwjx.server.bean.IBaseReq;

/**
 * 修改个人信息; gender 1 男, 2 女, 0 未设置
 */
public class ReqModifyUserInfo implements IBaseReq {

    public String realName;
    public int age;
    public int gender;

    @Override
    public String getReqUrl() {
        return "user.php?mod=modinfo&cmdcode=5";
    }

    @Override
    public String getReqParams() {
        return JsonObjUtil.getInstance()
                .addParam("realname", realName, false)
                .addParam("age", age, true)
                .addParam("gender", gender, true)
                .toJsonString();
    }
}
