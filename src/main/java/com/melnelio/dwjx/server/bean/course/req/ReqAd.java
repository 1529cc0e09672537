/*
 * Builds the request for one advertisement slot. The constructor stores which position to ask for,
 * getReqUrl names a fixed classroom endpoint, and getReqParams writes that position and the app's
 * distribution channel into a JSON string. The TYPE_ constants are the position values callers
 * pass in.
 */
package com.melnelio.dwjx.server.bean.course.req;

import com.melnelio.dwjx.base.util.ChannelUtil;
import com.melnelio.dwjx.base.util.JsonObjUtil;
import com.melnelio.dwjx.server.bean.IBaseReq;

public class ReqAd implements IBaseReq {
    /**
     * 广告位置
     */
    public int advPosition = 0;

    /**
     * 购物车
     */
    public static final int TYPE_COURSE_CATEGORY = 2;
    /**
     * 定制课程
     */
    public static final int TYPE_CUSTOM_COURSE = 3;
    /**
     * 明天学什么
     */
    public static final int TYPE_TODAY_COURSE = 4;
    /**
     * 学习足迹
     */
    public static final int TYPE_LEARN_TRACK = 5;
    /**
     * 左脑测试
     */
    public static final int TYPE_COURSE_TEST = 6;

    /**
     * 左脑游戏
     */
    public static final int TYPE_COURSE_GAME = 7;

    /**
     * 现在体验
     */
    public static final int TYPE_COURSE_FREE = 8;

    public ReqAd(int advPosition) {
        this.advPosition = advPosition;
    }

    @Override
    public String getReqUrl() {
        return "classroom.php?mod=getad";
    }

    @Override
    public String getReqParams() {
        // ChannelUtil.getChannel() is called each time the JSON is built; the channel is not
        // stored in the object.
        return JsonObjUtil.getInstance()
                .addParam("advPosition", Integer.valueOf(advPosition))
                .addParam("appsource", ChannelUtil.getChannel())
                .toJsonString();
    }
}
