/*
 * Edits one day of a custom timetable: setType, id, weekId and weekdayId go into the body as
 * settype, id, weekid and weekday, along with the course ids in aidList.
 */
package com.melnelio.dwjx.server.bean.mine.req;

import com.melnelio.dwjx.base.util.JsonObjUtil;
import com.melnelio.dwjx.server.bean.IBaseReq;

import java.util.List;

/**
 * 修改自定义课表的某一天: setType 3 删除课程, 4 插入课程(当天以后的课程往后顺延);
 * weekId 1 本周, 2 下周; weekdayId 1 = 周一 ... 7 = 周日.
 */
public class ReqCustomCourse implements IBaseReq {

    public int setType;
    public long id;
    public int weekId;
    public int weekdayId;
    /**
     * Course ids for the chosen day, passed to addParam as a list; the body is then built by
     * toJsonByGson().
     */
    public List<Long> aidList;

    @Override
    public String getReqUrl() {
        return "courseset.php?mod=setcourse";
    }

    @Override
    public String getReqParams() {
        return JsonObjUtil.getInstance()
                .addParam("settype", Integer.valueOf(setType))
                .addParam("id", Long.valueOf(id))
                .addParam("weekid", Integer.valueOf(weekId))
                .addParam("weekday", Integer.valueOf(weekdayId))
                .addParam("aidlist", aidList)
                .toJsonByGson();
    }
}
