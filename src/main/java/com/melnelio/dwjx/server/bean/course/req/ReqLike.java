/*
 * Like request for one course: a fixed relative endpoint plus a JSON body that carries only the
 * course id under the key aid.
 */
package com.melnelio.dwjx.server.bean.course.req;

import com.melnelio.dwjx.base.util.JsonObjUtil;
import com.melnelio.dwjx.server.bean.IBaseReq;

/**
 * 课程点赞
 */
public class ReqLike implements IBaseReq {

    public long aid;

    public ReqLike(long aid) {
        this.aid = aid;
    }

    @Override
    public String getReqUrl() {
        return "classroom.php?mod=like&cmdcode=36";
    }

    @Override
    public String getReqParams() {
        return JsonObjUtil.getInstance()
                .addParam("aid", Long.valueOf(aid))
                .toJsonString();
    }
}
