/*
 * Request for one course's detail: getReqUrl() gives the relative endpoint and getReqParams() the
 * JSON body holding the course id under aid.
 */
package com.melnelio.dwjx.server.bean.course.req;

import com.melnelio.dwjx.base.util.JsonObjUtil;
import com.melnelio.dwjx.server.bean.IBaseReq;

/**
 * 请求课程详情(课程的各个页面)
 */
public class ReqCourseDetail implements IBaseReq {

    public long aid;

    public ReqCourseDetail(long aid) {
        this.aid = aid;
    }

    @Override
    public String getReqUrl() {
        return "classroom.php?mod=coursedetail&cmdcode=31";
    }

    @Override
    public String getReqParams() {
        return JsonObjUtil.getInstance()
                .addParam("aid", Long.valueOf(aid))
                .toJsonString();
    }
}
