/*
 * Builds the category-list request for parent id fid; getReqParams sends only that id as JSON to a
 * fixed classroom endpoint with command code 30.
 */
package com.melnelio.dwjx.server.bean.course.req;

import com.melnelio.dwjx.base.util.JsonObjUtil;
import com.melnelio.dwjx.server.bean.IBaseReq;

/**
 * 请求购物车的实体
 */

public class ReqCourseCategory implements IBaseReq {
    public int fid;

    public ReqCourseCategory(int fid) {
        this.fid = fid;
    }

    @Override
    public String getReqUrl() {
        return "classroom.php?mod=catlist2&cmdcode=30";
    }

    @Override
    public String getReqParams() {
        return JsonObjUtil.getInstance()
                .addParam("fid", fid, false) // 0 购物车
                .toJsonString();
    }
}
