/*
 * Builds the report for one finished course session. The caller fills the public fields that
 * describe the catalogue, the course and the counts earned in it. getReqParams then adds the
 * user's id, username and real name from LoginManager and serialises everything with Gson to a
 * fixed endpoint.
 */
package com.melnelio.dwjx.server.bean.course.req;

import com.melnelio.dwjx.base.server.LoginManager;
import com.melnelio.dwjx.base.util.JsonObjUtil;
import com.melnelio.dwjx.server.bean.IBaseReq;

import java.util.List;

/**
 * 上传成就Bean
 */

public class ReqPostAchievement implements IBaseReq {

    public long catId; //课表Id
    public String catName;//课表名称
    public long aid; //课程Id
    public String courseName;//课程名称
    public int pointNum;//课程积分数量
    public int videoTime;//课程所对应的动画时间
    public int gameCount; //游戏次数
    public int interactiveCount; //提问次数
    public int powerValue; //知识点的dataCount数量

    /**
     * No list is created by default, so actionType stays null until the caller assigns one; its
     * entries are the TYPE_ values below.
     */
    public List<Integer> actionType; //行为类型

    /**
     * 登录
     */
    public static final int TYPE_LOGIN = 1;
    /**
     * 分享
     */
    public static final int TYPE_SHARE = 2;

    /**
     * 课程安全
     */
    public static final int TYPE_COURSE_SAFETY = 5;

    /**
     * 注意力训练
     */
    public static final int TYPE_CONCENTRATION = 6;

    /**
     * 阅读力训练
     */
    public static final int TYPE_READING_ABILITY = 7;

    /**
     * 思维力训练
     */
    public static final int TYPE_THINKING_ABILITY = 8;

    @Override
    public String getReqUrl() {
        return "my.php?mod=report_actiontype30&cmdcode=32";
    }

    @Override
    public String getReqParams() {
        // getUserInfo2() is called separately for each of the three user fields, and each result
        // is dereferenced, so user info must be available whenever the report is serialised.
        return JsonObjUtil.getInstance()
                .addParam("uid", LoginManager.getUserInfo2().uid, false)
                .addParam("username", LoginManager.getUserInfo2().username)
                .addParam("realname", LoginManager.getUserInfo2().realname)
                .addParam("catid", catId, false)  //课表Id
                .addParam("catname", catName)  //课表名称
                .addParam("aid", aid, false)           //课程ID
                .addParam("coursename", courseName)     //课程名称
                .addParam("point_num", pointNum, false)         //课程所获取的积分数量
                .addParam("video", videoTime, false) //视频播放时间
                .addParam("game", gameCount, false)//游戏互动次数
                .addParam("interactive", interactiveCount, false)//点击退出谈话次数
                .addParam("power_value", powerValue, false) //知识点总数
                .addParam("actiontype", actionType)
                .toJsonByGson();
    }
}
