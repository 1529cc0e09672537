/*
 * Client-side calls for the course endpoints. Each public method sends one request through the
 * shared GsonProvider instance, passing the path, the class the reply is parsed into and a
 * callback wrapper built around the caller's callback. Parameters come from a request object or
 * are built with JsonObjUtil. Each static dispatch method receives the parsed reply and an
 * ApiError, does nothing when the caller's callback is null, and otherwise hands the reply on,
 * either whole or reduced to a list. List results go through dispatchList, so a failure reaches
 * the caller as an empty list.
 */
package com.melnelio.dwjx.server;

import com.melnelio.dwjx.base.okhttp.GsonProvider;
import com.melnelio.dwjx.base.server.ApiCallback;
import com.melnelio.dwjx.base.server.ApiError;
import com.melnelio.dwjx.base.server.ResponseCallback;
import com.melnelio.dwjx.base.util.JsonObjUtil;
import com.melnelio.dwjx.server.bean.course.AchievementBean;
import com.melnelio.dwjx.server.bean.course.AdBean;
import com.melnelio.dwjx.server.bean.course.CourseBean;
import com.melnelio.dwjx.server.bean.course.CourseCategory;
import com.melnelio.dwjx.server.bean.course.CourseCommentBean;
import com.melnelio.dwjx.server.bean.course.HotBean;
import com.melnelio.dwjx.server.bean.course.req.ReqAd;
import com.melnelio.dwjx.server.bean.course.req.ReqAddStudyPlan;
import com.melnelio.dwjx.server.bean.course.req.ReqCourseCategory;
import com.melnelio.dwjx.server.bean.course.req.ReqCourseComment;
import com.melnelio.dwjx.server.bean.course.req.ReqCourseDetail;
import com.melnelio.dwjx.server.bean.course.req.ReqCourseList;
import com.melnelio.dwjx.server.bean.course.req.ReqLike;
import com.melnelio.dwjx.server.bean.course.req.ReqPostAchievement;
import com.melnelio.dwjx.server.bean.course.req.ReqPostCourseComment;
import com.melnelio.dwjx.server.bean.course.req.ReqTodayAchievement;
import com.melnelio.dwjx.server.bean.course.rsp.RspAchievement;
import com.melnelio.dwjx.server.bean.course.rsp.RspAdBean;
import com.melnelio.dwjx.server.bean.course.rsp.RspBaseList;
import com.melnelio.dwjx.server.bean.course.rsp.RspCourse;
import com.melnelio.dwjx.server.bean.course.rsp.RspCourseCategory;
import com.melnelio.dwjx.server.bean.course.rsp.RspCourseComment;
import com.melnelio.dwjx.server.bean.course.rsp.RspCourseCommentBean;
import com.melnelio.dwjx.server.bean.course.rsp.RspCourseDetail;
import com.melnelio.dwjx.server.bean.course.rsp.RspHotBean;
import com.melnelio.dwjx.server.bean.course.rsp.RspStudyPlan;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CourseApi {

    /**
     * The reply is parsed as RspCourse, but this variant's callback expects only the course list,
     * whereas getCourseListRaw hands over the whole RspCourse.
     */
    public static void getCourseList(ReqCourseList req, ResponseCallback<List<CourseBean>> callback) {
        GsonProvider.getInstance().request(req.getReqUrl(), RspCourse.class, CourseCallback.create(callback), req.getReqParams());
    }

    /**
     * The callback is a raw type, so the compiler does not check that it expects List<CourseBean>;
     * the caller must supply a matching one.
     */
    static void dispatchCourseList(ResponseCallback callback, RspCourse rsp, ApiError error) {
        if (callback != null) {
            dispatchList(callback, rsp, error);
        }
    }

    public static void getCourseListRaw(ReqCourseList req, ResponseCallback<RspCourse> callback) {
        GsonProvider.getInstance().request(req.getReqUrl(), RspCourse.class, CourseCallback2.create(callback), req.getReqParams());
    }

    /**
     * Passes RspCourse and the error through unchanged, so unlike dispatchCourseList the callback
     * can see a response body together with an error.
     */
    static void dispatchCourse(ResponseCallback callback, RspCourse rsp, ApiError error) {
        if (callback != null) {
            callback.onResponse(rsp, error);
        }
    }

    /**
     * Precondition: callback is non-null, because it is used without a check; the dispatch methods
     * here test it first. Failure means a non-null error or a null response. For example, an error
     * with a response present gives (empty list, error) and the body is dropped, while no error
     * and no response gives (empty list, null). On success the list comes straight from
     * rsp.getList() and the error is cleared to null.
     */
    public static <T extends RspBaseList<E>, E> void dispatchList(ResponseCallback<List<E>> callback,
        T rsp, ApiError error) {
        if (error != null || rsp == null) {
            callback.onResponse(new ArrayList<E>(), error);
        } else {
            callback.onResponse(rsp.getList(), null);
        }
    }

    /**
     * There is no request object: the path is fixed and the only parameter is the category id
     * under "catid", boxed as a Long. The result arrives through ApiCallback.onResult, not
     * ResponseCallback.
     */
    public static void getCategoryCourses(long categoryId, ApiCallback<CourseCategory> callback) {
        String params = JsonObjUtil.getInstance()
            .addParam("catid", Long.valueOf(categoryId))
            .toJsonString();
        GsonProvider.getInstance().request("classroom.php?mod=catcouser&cmdcode=0", CourseCategory.class, NestedCourseCategoryCallback.create(callback), params);
    }

    /**
     * Uses onResult because getCategoryCourses takes an ApiCallback rather than a
     * ResponseCallback.
     */
    static void dispatchCategoryCourses(ApiCallback callback, CourseCategory category, ApiError error) {
        if (callback != null) {
            callback.onResult(category, error);
        }
    }

    public static void getCourseDetail(ReqCourseDetail req, ResponseCallback<RspCourseDetail> callback) {
        GsonProvider.getInstance().request(req.getReqUrl(), RspCourseDetail.class, CourseDetailCallback.create(callback), req.getReqParams());
    }

    static void dispatchCourseDetail(ResponseCallback callback, RspCourseDetail detail, ApiError error) {
        if (callback != null) {
            callback.onResponse(detail, error);
        }
    }

    public static void getCourseComments(ReqCourseComment req, ResponseCallback<List<CourseCommentBean>> callback) {
        GsonProvider.getInstance().request(req.getReqUrl(), RspCourseComment.class, CourseCommentCallback.create(callback), req.getReqParams());
    }

    /**
     * Unwraps RspCourseComment to its comment list through dispatchList, so a failed call yields
     * an empty list.
     */
    static void dispatchCourseComments(ResponseCallback callback, RspCourseComment rsp, ApiError error) {
        if (callback != null) {
            dispatchList(callback, rsp, error);
        }
    }

    public static void postCourseComment(ReqPostCourseComment req, ResponseCallback<RspCourseCommentBean> callback) {
        GsonProvider.getInstance().request(req.getReqUrl(), RspCourseCommentBean.class, CourseCommentBeanCallback.create(callback), req.getReqParams());
    }

    static void dispatchPostedComment(ResponseCallback callback, RspCourseCommentBean bean, ApiError error) {
        if (callback != null) {
            callback.onResponse(bean, error);
        }
    }

    /**
     * The reply is parsed into a plain JSONObject rather than a bean, so callers read its fields
     * by name.
     */
    public static void postLike(ReqLike req, ResponseCallback<JSONObject> callback) {
        GsonProvider.getInstance().request(req.getReqUrl(), JSONObject.class, ExtraJsonCallback.create(callback), req.getReqParams());
    }

    static void dispatchLike(ResponseCallback callback, JSONObject object, ApiError error) {
        if (callback != null) {
            callback.onResponse(object, error);
        }
    }

    public static void postAchievement(ReqPostAchievement req, ResponseCallback<RspAchievement> callback) {
        GsonProvider.getInstance().request(req.getReqUrl(), RspAchievement.class, AchievementCallback.create(callback), req.getReqParams());
    }

    static void dispatchPostedAchievement(ResponseCallback callback, RspAchievement achievement, ApiError error) {
        if (callback != null) {
            callback.onResponse(achievement, error);
        }
    }

    /**
     * The reply is parsed straight into AchievementBean, not into an Rsp wrapper.
     */
    public static void getTodayAchievement(ReqTodayAchievement req, ResponseCallback<AchievementBean> callback) {
        GsonProvider.getInstance().request(req.getReqUrl(), AchievementBean.class, AchievementBeanCallback.create(callback), req.getReqParams());
    }

    static void dispatchTodayAchievement(ResponseCallback callback, AchievementBean bean, ApiError error) {
        if (callback != null) {
            callback.onResponse(bean, error);
        }
    }

    public static void getCourseCategories(ReqCourseCategory req, ResponseCallback<List<CourseCategory>> callback) {
        GsonProvider.getInstance().request(req.getReqUrl(), RspCourseCategory.class, CourseCategoryCallback.create(callback), req.getReqParams());
    }

    /**
     * Category list unwrapped by dispatchList; a failure gives an empty list plus the error.
     */
    static void dispatchCourseCategories(ResponseCallback callback, RspCourseCategory rsp, ApiError error) {
        if (callback != null) {
            dispatchList(callback, rsp, error);
        }
    }

    /**
     * No request object and no parameters are built; the path is fixed.
     */
    public static void getSearchKeywords(ResponseCallback<List<String>> callback) {
        GsonProvider.getInstance().request("classroom.php?mod=searchkeykword", RspHotBean.class, HotBeanCallback.create(callback), "");
    }

    // Reduces the hot search entries to their keyword strings.
    static void dispatchSearchKeywords(ResponseCallback callback, RspHotBean rsp, ApiError error) {
        if (callback != null) {
            // Only a reply with no error is reduced. Anything else takes the same (empty list,
            // error) fallback as dispatchList, including a null reply with a null error.
            if (error == null && rsp != null) {
                List<HotBean> hotList = rsp.getList();
                List keywords = new ArrayList<>();
                // A missing entry list still succeeds, giving an empty keyword list with a null
                // error.
                if (hotList != null) {
                    // Keeps server order, one keyword per entry: two entries give a two-element
                    // list, and each value goes in exactly as getKeyword returns it.
                    for (HotBean hot : hotList) {
                        keywords.add(hot.getKeyword());
                    }
                }
                callback.onResponse(keywords, null);
            } else {
                callback.onResponse(new ArrayList<>(), error);
            }
        }
    }

    public static void getAds(ReqAd req, ResponseCallback<List<AdBean>> callback) {
        GsonProvider.getInstance().request(req.getReqUrl(), RspAdBean.class, AdBeanCallback.create(callback), req.getReqParams());
    }

    static void dispatchAds(ResponseCallback callback, RspAdBean rsp, ApiError error) {
        if (callback != null) {
            dispatchList(callback, rsp, error);
        }
    }

    public static void addStudyPlan(ReqAddStudyPlan req, ResponseCallback<JSONObject> callback) {
        GsonProvider.getInstance().request(req.getReqUrl(), JSONObject.class, JsonObjectCallback.create(callback), req.getReqParams());
    }

    static void dispatchAddStudyPlan(ResponseCallback callback, JSONObject object, ApiError error) {
        if (callback != null) {
            callback.onResponse(object, error);
        }
    }

    /**
     * Fixed path with the category id as the only parameter; the reply stays a raw JSONObject.
     */
    public static void deleteCategoryFromPlan(long catId, ResponseCallback<JSONObject> callback) {
        String params = JsonObjUtil.getInstance()
            .addParam("catid", catId, true)
            .toJsonString();
        GsonProvider.getInstance().request("courseset.php?mod=delcattoplan", JSONObject.class, JsonPayloadCallback.create(callback), params);
    }

    static void dispatchDeleteCategory(ResponseCallback callback, JSONObject object, ApiError error) {
        if (callback != null) {
            callback.onResponse(object, error);
        }
    }

    /**
     * Parses into the course package's RspStudyPlan, a different class from the
     * bean.today.rsp.RspStudyPlan that TodayStudyPlanCallback handles.
     */
    public static void getStudyCountDates(ResponseCallback<RspStudyPlan> callback) {
        GsonProvider.getInstance().request("courseset.php?mod=getstudycountdatelist", RspStudyPlan.class, StudyPlanCallback.create(callback), "");
    }

    static void dispatchStudyCountDates(ResponseCallback callback, RspStudyPlan plan, ApiError error) {
        if (callback != null) {
            callback.onResponse(plan, error);
        }
    }
}
