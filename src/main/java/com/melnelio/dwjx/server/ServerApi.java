/*
 * Issues the app's server requests as static calls: each method builds a JSON body string (empty
 * when there are no parameters), names an endpoint path with its mod and cmdcode query, names the
 * class the reply is parsed into, and wraps the caller's ResponseCallback in a per-request
 * ApiCallback adapter before handing all four to the GsonProvider singleton's request. The
 * dispatch methods at the end forward an already typed result and its error to a callback.
 * ServerApi itself keeps no state between calls.
 */
package com.melnelio.dwjx.server;

import com.google.gson.JsonObject;
import com.melnelio.dwjx.base.okhttp.GsonProvider;
import com.melnelio.dwjx.base.server.ApiError;
import com.melnelio.dwjx.base.server.ResponseCallback;
import com.melnelio.dwjx.base.util.JsonObjUtil;
import com.melnelio.dwjx.server.bean.custom.CustomCourseTableBean;
import com.melnelio.dwjx.server.bean.custom.rsp.RspCustomCourseTable;
import com.melnelio.dwjx.server.bean.custom.rsp.RspCustomLearnDay;
import com.melnelio.dwjx.server.bean.custom.rsp.RspLearnList;
import com.melnelio.dwjx.server.bean.custom.rsp.RspLearnResult;
import com.melnelio.dwjx.server.bean.custom.rsp.RspProduction;
import com.melnelio.dwjx.server.bean.main.ReportData;
import com.melnelio.dwjx.server.bean.main.ShareData;
import com.melnelio.dwjx.server.bean.main.rsp.RspGameLimit;
import com.melnelio.dwjx.server.bean.main.rsp.RspMain;
import com.melnelio.dwjx.server.bean.main.rsp.RspShare;
import com.melnelio.dwjx.server.bean.main.rsp.RspSimpleCourse;
import com.melnelio.dwjx.server.bean.mine.req.ReqCustomCourse;
import com.melnelio.dwjx.server.bean.today.rsp.RspStudyPlan;
import com.melnelio.dwjx.server.bean.today.rsp.RspTodayCourse;
import com.melnelio.dwjx.server.bean.user.rsp.RspIntegral;
import com.melnelio.dwjx.server.bean.user.rsp.RspRank;

import java.util.ArrayList;

import org.json.JSONObject;

public class ServerApi {

    public static void getMain(ResponseCallback<RspMain> responseCallback) {
        // No parameters are sent, so the body is the empty string rather than an empty JSON
        // object.
        GsonProvider.getInstance().request("default.php?cmdcode=100", RspMain.class, MainResponseHandler.create(responseCallback), "");
    }

    public static void getRank(int type, int page, ResponseCallback<RspRank> responseCallback) {
        JsonObject jsonObj = new JsonObject();
        // Both arguments go into the body, e.g. type 1 and page 2 give {"type":1,"page":2}; the
        // concatenated path is the single string my.php?mod=rank&cmdcode=33.
        jsonObj.addProperty("type", type);
        jsonObj.addProperty("page", page);
        GsonProvider.getInstance().request("my.php?" + "mod=rank&cmdcode=33", RspRank.class, RankCallback.create(responseCallback), jsonObj.toString());
    }

    public static void getIntegral(int page, ResponseCallback<RspIntegral> responseCallback) {
        JsonObject jsonObj = new JsonObject();
        // Only the page number travels in the body, e.g. page 3 gives {"page":3}.
        jsonObj.addProperty("page", page);
        GsonProvider.getInstance().request("classroom.php?mod=pointdetail&cmdcode=99", RspIntegral.class, IntegralCallback.create(responseCallback), jsonObj.toString());
    }

    /**
     * create share info
     */
    public static void createShare(ShareData shareData, ResponseCallback<RspShare> responseCallback) {
        // shareData is dereferenced here, so a null argument throws NullPointerException before
        // any request starts; its toJsonData string is the whole body.
        GsonProvider.getInstance().request("h5.php?mod=createCode", RspShare.class, ShareCallback.create(responseCallback), shareData.toJsonData());
    }

    /**
     * get game play limit
     */
    public static void getGameLimit(long actid, ResponseCallback<RspGameLimit> responseCallback) {
        JsonObject jsonObj = new JsonObject();
        // The id is sent under the key "aid", not "actid", e.g. 42 gives {"aid":42}; the value is
        // a long, so large ids are not narrowed.
        jsonObj.addProperty("aid", actid);
        GsonProvider.getInstance().request("game.php?mod=userplaygamelimit&cmdcode=37", RspGameLimit.class, GameLimitCallback.create(responseCallback), jsonObj.toString());
    }

    /**
     * report
     */
    public static void report(ReportData reportData, ResponseCallback<JSONObject> responseCallback) {
        // Both the path and the body come from reportData, so the endpoint is chosen by the
        // caller's object rather than fixed here; the reply is parsed into an org.json JSONObject
        // instead of a bean.
        GsonProvider.getInstance().request(reportData.getReqUrl(), JSONObject.class, JsonObjectCallbackE.create(responseCallback), reportData.getShareParams());
    }

    /**
     * get today course
     */
    public static void getTodayCourse(ResponseCallback<RspTodayCourse> callback) {
        // Sends no parameters; getStudyPlan below follows the same pattern with its own path and
        // adapter.
        GsonProvider.getInstance().request("my.php?mod=todayclass", RspTodayCourse.class, TodayCourseCallback.create(callback), "");
    }

    /**
     * get study plan from server
     */
    public static void getStudyPlan(ResponseCallback<RspStudyPlan> callback) {
        GsonProvider.getInstance().request("courseset.php?mod=getstudyplan", RspStudyPlan.class, TodayStudyPlanCallback.create(callback), "");
    }

    public static void deleteCatFromPlan(long catid, ResponseCallback<JSONObject> callback) {
        JsonObject jsonObj = new JsonObject();
        // The category id goes in as "catid", e.g. 7 gives {"catid":7}; the reply is read as a
        // plain JSONObject.
        jsonObj.addProperty("catid", catid);
        GsonProvider.getInstance().request("courseset.php?mod=delcattoplan", JSONObject.class, JsonObjectCallbackF.create(callback), jsonObj.toString());
    }

    public static void getGameCourse(int gameCatId, ResponseCallback<RspSimpleCourse> callback) {
        JsonObject jsonObj = new JsonObject();
        // The game category id is sent under the key "cattype", and the reply is handled by
        // SimpleCourseResponseHandler.
        jsonObj.addProperty("cattype", gameCatId);
        GsonProvider.getInstance().request("my.php?mod=gamecourse", RspSimpleCourse.class, SimpleCourseResponseHandler.create(callback), jsonObj.toString());
    }

    /**
     * get custom course table
     */
    public static void getCatPlanList(ResponseCallback<RspCustomCourseTable> callback) {
        // getCatPlanList and getCourseSetIndex both parse into RspCustomCourseTable but call
        // different endpoints through different adapter classes.
        GsonProvider.getInstance().request("classroom.php?mod=get_cat_plan_list", RspCustomCourseTable.class, CustomCourseTableResponseHandler.create(callback), "");
    }

    /**
     * get course set index
     */
    public static void getCourseSetIndex(ResponseCallback<RspCustomCourseTable> callback) {
        GsonProvider.getInstance().request("courseset.php?mod=index", RspCustomCourseTable.class, CourseSetIndexResponseHandler.create(callback), "");
    }

    /**
     * get studying footprint
     */
    public static void getStudyFootprint(ResponseCallback<RspCustomCourseTable> callback) {
        // Also parsed as RspCustomCourseTable, but wrapped by CustomCourseTableCallback rather
        // than the CustomCourseTableResponseHandler used by getCatPlanList.
        GsonProvider.getInstance().request("my.php?mod=studyfootprint", RspCustomCourseTable.class, CustomCourseTableCallback.create(callback), "");
    }

    /**
     * get study result
     */
    public static void getStudyResults(ResponseCallback<RspLearnResult> callback) {
        GsonProvider.getInstance().request("my.php?mod=studyresults", RspLearnResult.class, LearnResultCallback.create(callback), "");
    }

    /**
     * reset custom course table
     */
    public static void resetCatPlanList(ResponseCallback<JSONObject> callback) {
        // Sends no parameters; the reply is a bare JSONObject.
        GsonProvider.getInstance().request("classroom.php?mod=reset_cat_plan_list", JSONObject.class, JsonObjectCallbackA.create(callback), "");
    }

    /**
     * submit custom course
     */
    public static void submitCustomCourse(ReqCustomCourse reqCustomCourse, ResponseCallback<JSONObject> callback) {
        // Path and body both come from reqCustomCourse, so that object alone decides which
        // endpoint is called and what is sent.
        GsonProvider.getInstance().request(reqCustomCourse.getReqUrl(), JSONObject.class, JsonObjectCallbackB.create(callback), reqCustomCourse.getReqParams());
    }

    public static void setStudyWeekdays(ArrayList<Integer> studyday, ResponseCallback<JSONObject> callback) {
        // The list is added under the key "studyweekday" and toJsonByGson turns the collected
        // params into the body string.
        String reqParams = JsonObjUtil.getInstance().addParam("studyweekday", studyday).toJsonByGson();
        GsonProvider.getInstance().request("courseset.php?mod=setstudyweekday", JSONObject.class, JsonObjectCallbackC.create(callback), reqParams);
    }

    /**
     * get study day
     */
    public static void getStudyDay(ResponseCallback<RspCustomLearnDay> callback) {
        GsonProvider.getInstance().request("courseset.php?mod=get_study_day", RspCustomLearnDay.class, CustomLearnDayCallback.create(callback), "");
    }

    /**
     * set custom course
     */
    public static void setCatPlanList(ArrayList<CustomCourseTableBean> catList, ResponseCallback<JSONObject> callback) {
        // Same builder pattern as setStudyWeekdays, with the bean list placed under the key
        // "catlist".
        String reqParams = JsonObjUtil.getInstance().addParam("catlist", catList).toJsonByGson();
        GsonProvider.getInstance().request("classroom.php?mod=set_cat_plan_list", JSONObject.class, JsonObjectCallbackD.create(callback), reqParams);
    }

    /**
     * get my learning courses
     */
    public static void getLearnList(int listType, long catId, ResponseCallback<RspLearnList> callback) {
        JsonObject jsonObj = new JsonObject();
        jsonObj.addProperty("type", listType);
        // catid is added only when positive, so 0 or a negative id omits it: (2, 0) sends
        // {"type":2}, while (2, 15) sends {"type":2,"catid":15}.
        if (catId > 0) {
            jsonObj.addProperty("catid", catId);
        }
        // Shares the path my.php?mod=usercourseset&cmdcode=201 with getProduction; the two differ
        // in the body they send and in the response class and adapter used.
        GsonProvider.getInstance().request("my.php?mod=usercourseset" + "&cmdcode=201", RspLearnList.class, LearnListCallback.create(callback), jsonObj.toString());
    }

    /**
     * get my production
     */
    public static void getProduction(int cmdId, ResponseCallback<RspProduction> callback) {
        JsonObject jsonObj = new JsonObject();
        // cmdId is sent under the key "type", so a getProduction body differs from a getLearnList
        // body only in that value and in never carrying catid.
        jsonObj.addProperty("type", cmdId);
        GsonProvider.getInstance().request("my.php?mod=usercourseset" + "&cmdcode=201", RspProduction.class, ProductionCallback.create(callback), jsonObj.toString());
    }

    // Adapter targets: each hands the result on, and drops it when no callback was given.

    static void dispatchCustomCourseTableResp(ResponseCallback<RspCustomCourseTable> callback, RspCustomCourseTable data, ApiError error) {
        // Each dispatch method passes data and error on unchanged in one call, so the callback
        // receives both together and must judge the outcome from them itself; the typed parameter
        // means the result must already be cast to the right class.
        if (callback != null) {
            callback.onResponse(data, error);
        }
    }

    static void dispatchCustomLearnDayResp(ResponseCallback<RspCustomLearnDay> callback, RspCustomLearnDay data, ApiError error) {
        if (callback != null) {
            callback.onResponse(data, error);
        }
    }

    static void dispatchGameLimitResp(ResponseCallback<RspGameLimit> callback, RspGameLimit data, ApiError error) {
        if (callback != null) {
            callback.onResponse(data, error);
        }
    }

    static void dispatchIntegralResp(ResponseCallback<RspIntegral> callback, RspIntegral data, ApiError error) {
        if (callback != null) {
            callback.onResponse(data, error);
        }
    }

    /**
     * The JSONObject variants A through F have identical bodies; editing one leaves the others as
     * they are.
     */
    static void dispatchJsonObjectRespA(ResponseCallback<JSONObject> callback, JSONObject data, ApiError error) {
        if (callback != null) {
            callback.onResponse(data, error);
        }
    }

    static void dispatchJsonObjectRespB(ResponseCallback<JSONObject> callback, JSONObject data, ApiError error) {
        if (callback != null) {
            callback.onResponse(data, error);
        }
    }

    static void dispatchJsonObjectRespC(ResponseCallback<JSONObject> callback, JSONObject data, ApiError error) {
        if (callback != null) {
            callback.onResponse(data, error);
        }
    }

    static void dispatchJsonObjectRespD(ResponseCallback<JSONObject> callback, JSONObject data, ApiError error) {
        if (callback != null) {
            callback.onResponse(data, error);
        }
    }

    static void dispatchJsonObjectRespE(ResponseCallback<JSONObject> callback, JSONObject data, ApiError error) {
        if (callback != null) {
            callback.onResponse(data, error);
        }
    }

    static void dispatchJsonObjectRespF(ResponseCallback<JSONObject> callback, JSONObject data, ApiError error) {
        if (callback != null) {
            callback.onResponse(data, error);
        }
    }

    static void dispatchLearnListResp(ResponseCallback<RspLearnList> callback, RspLearnList data, ApiError error) {
        if (callback != null) {
            callback.onResponse(data, error);
        }
    }

    static void dispatchLearnResultResp(ResponseCallback<RspLearnResult> callback, RspLearnResult data, ApiError error) {
        if (callback != null) {
            callback.onResponse(data, error);
        }
    }

    static void dispatchProductionResp(ResponseCallback<RspProduction> callback, RspProduction data, ApiError error) {
        if (callback != null) {
            callback.onResponse(data, error);
        }
    }

    static void dispatchRankResp(ResponseCallback<RspRank> callback, RspRank data, ApiError error) {
        if (callback != null) {
            callback.onResponse(data, error);
        }
    }

    static void dispatchShareResp(ResponseCallback<RspShare> callback, RspShare data, ApiError error) {
        if (callback != null) {
            callback.onResponse(data, error);
        }
    }

    static void dispatchTodayCourseResp(ResponseCallback<RspTodayCourse> callback, RspTodayCourse data, ApiError error) {
        if (callback != null) {
            callback.onResponse(data, error);
        }
    }

    /**
     * As with every dispatch method here, a null callback turns the call into a no-op.
     */
    static void dispatchTodayStudyPlanResp(ResponseCallback<RspStudyPlan> callback, RspStudyPlan data, ApiError error) {
        if (callback != null) {
            callback.onResponse(data, error);
        }
    }
}
