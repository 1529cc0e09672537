/*
 * Builds the request that posts a comment with a star rating, for a course when aid is set and
 * otherwise for a catalogue.
 */
package com.melnelio.dwjx.server.bean.course.req;

import com.melnelio.dwjx.base.util.JsonObjUtil;
import com.melnelio.dwjx.server.bean.IBaseReq;

/**
 * 上传课程评论
 */

public class ReqPostCourseComment implements IBaseReq {

    /**
     * 课程id
     */
    public long aid;

    /**
     * 课表id
     */
    public long catId;

    /**
     * 评论内容
     */
    public String message;

    /**
     * 打星的数
     */
    public float starCount;

    public ReqPostCourseComment() {

    }

    public ReqPostCourseComment(long aid, String message, float starCount) {
        this.aid = aid;
        this.message = message;
        this.starCount = starCount;
    }

    @Override
    public String getReqUrl() {
        return "classroom.php?mod=addcomment&cmdcode=34";
    }

    @Override
    public String getReqParams() {
        JsonObjUtil jsonObjUtil = JsonObjUtil.getInstance();

        // A positive aid is used as it is; otherwise the catalogue id goes into the same aid field
        // with a 100000 offset, e.g. catId 7 sends aid 100007, the same offset ReqCourseComment
        // uses for catalogue comments.
        if (aid > 0) {
            jsonObjUtil.addParam("aid", aid, true);
        } else {
            jsonObjUtil.addParam("aid", 100000L + catId, true);
        }
        jsonObjUtil.addParam("message", message)
                .addParam("starcount", starCount, false);
        return jsonObjUtil.toJsonString();
    }
}
