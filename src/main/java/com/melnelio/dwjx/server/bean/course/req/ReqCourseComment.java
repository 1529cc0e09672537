/*
 * Builds a paged comment-list request for either a single course or a course catalogue. getReqUrl
 * and getReqParams both test catId > 0, so the endpoint and the id field switch together.
 */
package com.melnelio.dwjx.server.bean.course.req;

import com.melnelio.dwjx.base.util.JsonObjUtil;
import com.melnelio.dwjx.server.bean.IBaseReq;

/**
 * 请求课程的评论列表的接口
 */

public class ReqCourseComment implements IBaseReq {

    /**
     * 课程Id
     */
    public long aid;
    /**
     * 课表Id
     */
    public long catId;

    /**
     * 当前第几页
     */
    public int page;
    /**
     * 每页条目的数量
     */
    public int limit;

    public ReqCourseComment() {

    }

    public ReqCourseComment(long aid) {
        this.aid = aid;
    }

    @Override
    public String getReqUrl() {
        return catId > 0 ?
                "classroom.php?mod=getcomment_fl&cmdcode=355"
                : "classroom.php?mod=getcomment&cmdcode=35";
    }

    @Override
    public String getReqParams() {
        JsonObjUtil jsonObjUtil = JsonObjUtil.getInstance()
                .addParam("getcount", limit, true)//一页的评论条目数量
                .addParam("page", page, true);  //当前页数
        if (catId > 0) {
            // Catalogue ids are sent offset by 100000, e.g. catId 12 becomes catid 100012; with
            // catId 0 or less, the course id aid is sent instead.
            jsonObjUtil.addParam("catid", 100000L + catId, true);
        } else {
            jsonObjUtil.addParam("aid", aid, true); //课程ID
        }
        return jsonObjUtil.toJsonString();
    }
}
