/*
 * Builds the JSON body and endpoint path for reporting one course-study session. The caller sets
 * the course fields, and the logged-in user's uid, username and realname come from
 * LoginManager.getUserInfo2 when the payload is built. getReqParams and getReqUrl meet the
 * IBaseReq contract. getShareParams builds a separate payload with the same user identity plus an
 * actiontype array.
 */
package com.melnelio.dwjx.server.bean.main;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.melnelio.dwjx.base.server.LoginManager;
import com.melnelio.dwjx.base.util.JsonObjUtil;
import com.melnelio.dwjx.server.bean.IBaseReq;

import java.util.LinkedList;

public class ReportData implements IBaseReq {
    public long catId;
    public String catName;
    public long aid;
    public String courseName;
    public int pointNum;
    public int videoTime;
    public int gameCount;
    public int interactiveCount;
    public long powerValue;
    public LinkedList<Integer> actionType;

    @Override
    public String getReqParams() {
        JsonObjUtil obj = JsonObjUtil.getInstance();
        obj.addParam("uid", LoginManager.getUserInfo2().uid, false);
        obj.addParam("username", LoginManager.getUserInfo2().username);
        obj.addParam("realname", LoginManager.getUserInfo2().realname);
        // Course fields are sent under the server's snake_case keys. For example, pointNum goes
        // out as point_num and videoTime as video.
        obj.addParam("catid", catId, false);
        obj.addParam("catname", catName);
        obj.addParam("aid", aid, false);
        obj.addParam("coursename", courseName);
        obj.addParam("point_num", pointNum, false);
        obj.addParam("video", videoTime, false);
        obj.addParam("game", gameCount, false);
        obj.addParam("interactive", interactiveCount, false);
        obj.addParam("power_value", powerValue, false);
        return obj.toJsonString();
    }


    @Override
    public String getReqUrl() {
        return "my.php?mod=report_actiontype30&cmdcode=32";
    }

    /**
     * Uses Gson's JsonObject directly instead of JsonObjUtil, and the actiontype array always
     * holds the single value 90.
     */
    public String getShareParams() {
        JsonObject obj = new JsonObject();
        obj.addProperty("uid", LoginManager.getUserInfo2().uid);
        obj.addProperty("username", LoginManager.getUserInfo2().username);
        obj.addProperty("realname", LoginManager.getUserInfo2().realname);
        JsonArray array =  new JsonArray();
        array.add( 90);
        obj.add("actiontype",array);
        return obj.toString();
    }
}
