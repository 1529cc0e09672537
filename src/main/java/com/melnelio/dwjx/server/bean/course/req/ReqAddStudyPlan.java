/*
 * Builds the request that adds a course catalogue to the study plan, sending the catalogue id, a
 * start date and whether to add everything.
 */
package com.melnelio.dwjx.server.bean.course.req;

import com.melnelio.dwjx.base.util.JsonObjUtil;
import com.melnelio.dwjx.server.bean.IBaseReq;

/**
 * 请求添加多天课表的接口
 */

public class ReqAddStudyPlan implements IBaseReq {
    /**
     * 课表Id
     */
    public long catId;
    /**
     * 开始日期
     */
    public String startDate;

    /**
     * 是否全部添加到课表
     */
    public boolean isAll = true;

    public ReqAddStudyPlan() {

    }

    /**
     * startDate is not set here and stays null until the caller assigns it before getReqParams.
     */
    public ReqAddStudyPlan(long catId) {
        this.catId = catId;
    }

    @Override
    public String getReqUrl() {
        return "courseset.php?mod=addcattoplan";
    }

    @Override
    public String getReqParams() {
        return JsonObjUtil.getInstance()
                .addParam("catid", Long.valueOf(catId))  //课表ID
                .addParam("startdate", startDate, true) //开始日期
                .addParam("isall", Integer.valueOf(isAll ? 1 : 0)) //是否全部添加
                .toJsonString();
    }
}
