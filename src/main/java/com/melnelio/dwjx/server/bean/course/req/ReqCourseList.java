/*
 * Describes a course-list query that can go to one of three endpoints and can also be passed
 * between Android components as a Parcelable. Callers set the public fields. getReqUrl picks the
 * endpoint from the isGetApproval and isGetStudy flags, and getReqParams builds a matching JSON
 * body with Gson, so the two methods must keep testing the same flags. The Parcel constructor and
 * writeToParcel copy the same fields in the same order.
 */
package com.melnelio.dwjx.server.bean.course.req;

import android.os.Parcel;
import android.os.Parcelable;

import com.melnelio.dwjx.base.util.JsonObjUtil;
import com.melnelio.dwjx.server.bean.IBaseReq;

import java.util.ArrayList;
import java.util.List;

public class ReqCourseList implements Parcelable, IBaseReq {

    /**
     * 体验课程
     */
    public static final int TYPE_TRY = 0;
    /**
     * 正式课程
     */
    public static final int TYPE_FORMAL = 1;

    /**
     * 皮影游戏
     */
    public static final int TYPE_GAME = 2;

    /**
     * 测测自己
     */
    public static final int TYPE_TEST = 3;

    /**
     * 安全教育
     */
    public static final int TYPE_SAFETY = 4;

    /**
     * 玩一玩
     */
    public static final int TYPE_PLAY = 5;


    /**
     * 注意力课程
     */
    public static final int TYPE_CONCENTRATION = 1;
    /**
     * 阅读力课程
     */
    public static final int TYPE_READING_ABILITY = 2;

    /**
     * 思维力课程
     */
    public static final int TYPE_THINKING_ABILITY = 3;

    /**
     * 工具课程
     */
    public static final int TYPE_TOOLS = 4;

    //课程状态
    /**
     * 全部
     */
    public static final int STUDY_ALL = 0;

    /**
     * 未开始
     */
    public static final int STUDY_NOT_START = 1;

    /**
     * 已经完成
     */
    public static final int STUDY_START = 2;

    public int type;

    public int isStudy;

    /**
     * Boxed so it has three states: in getReqParams, null and true both request paid courses, and
     * false requests free ones.
     */
    public Boolean isVipCourse;

    public long time;

    public int getCount;

    public long catId;

    /**
     * Defaults to 1 and is sent as mycourse only in the paid branch.
     */
    public int myCourse = 1;

    public int limit;

    public int page;

    public boolean isGetApproval;//是否请求审核课程列表 true 获取审核课程列表 ， false 获取普通课程列表

    public boolean isGetStudy;

    public String searchCourseName;

    public ReqCourseList() {
    }

    public ReqCourseList(int type) {
        this.type = type;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; a change to one method
     * needs the same change in the other, or later values are read from the wrong position.
     */
    protected ReqCourseList(Parcel in) {
        type = in.readInt();
        isStudy = in.readInt();
        // readValue pairs with writeValue so that a null isVipCourse survives the round trip.
        isVipCourse = (Boolean) in.readValue(Boolean.class.getClassLoader());
        time = in.readLong();
        getCount = in.readInt();
        myCourse = in.readInt();
        limit = in.readInt();
        page = in.readInt();
        isGetApproval = in.readByte() != 0;
        isGetStudy = in.readByte() != 0;
    }

    public static final Creator<ReqCourseList> CREATOR = new Creator<ReqCourseList>() {
        @Override
        public ReqCourseList createFromParcel(Parcel in) {
            return new ReqCourseList(in);
        }

        @Override
        public ReqCourseList[] newArray(int size) {
            return new ReqCourseList[size];
        }
    };

    /**
     * 时间降序
     */
    public static final int SORT_DATA_LINE_DESC = 1;

    /**
     * 时间升序
     */
    public static final int SORT_DATA_LINE_ASC = 0;

    /**
     * 播放数升序
     */
    public static final int SORT_PLAY_COUNT_ASC = 2;

    /**
     * 播放数降序
     */
    public static final int SORT_PLAY_COUNT_DESC = 3;

    /**
     * 课程分类id
     */
    public List<Integer> catType = new ArrayList<>();

    /**
     * 点赞数升序
     */
    public static final int SORT_LIKE_COUNT_ASC = 4;

    /**
     * 点赞数降序
     */
    public static final int SORT_LIKE_COUNT_DESC = 5;

    /**
     * Holds one of the SORT_ values; the approval branch sends it as course_type, and the other
     * branches send it as sort.
     */
    public int sort;

    @Override
    public String getReqUrl() {
        // isGetApproval is checked first, so it wins when both flags are set; isGetStudy changes
        // only the endpoint, and its body is built the same way as the normal list's.
        if (isGetApproval) {
            return "classroom.php?mod=getofflinecoursedata&cmdcode=68";
        } else if (isGetStudy) {
            return "my.php?mod=mystudyed&cmdcode=40";
        } else {
            return "classroom.php?mod=courselist&cmdcode=32";
        }
    }

    @Override
    public String getReqParams() {
        JsonObjUtil jsonObjUtil = JsonObjUtil.getInstance();

        // The approval body carries only page, sort and study status; type, time, limit, catType,
        // catId and the search name are not sent.
        if (isGetApproval) {//审核课程列表接口不一样
            jsonObjUtil
                    .addParam("page", page, true)
                    .addParam("course_type", sort, false)//排序条件
                    .addParam("study_status", Integer.valueOf(isStudy))//课程状态
            ;

        } else {
            // Example: isVipCourse = false sends ispay 0 and leaves out type and mycourse, while
            // null or true sends ispay 1 with both.
            if (isVipCourse == null || isVipCourse) {
                jsonObjUtil
                        .addParam("type", type, true)//用于区分正式和体验
                        .addParam("mycourse", myCourse, true) //是否只获取学习的课表课程
                        .addParam("ispay", Integer.valueOf(1))//是否只获取收费课程
                        .addParam("sort", sort, false) //排序条件
                        .addParam("isstudy", isStudy, false)//课程状态
                ;
            } else {
                jsonObjUtil
                        .addParam("ispay", Integer.valueOf(0))
                        .addParam("sort", sort, false)//排序条件
                        .addParam("isstudy", isStudy, false)//课程状态
                ;
            }

            // These are shared by both the paid and free queries; page is the page the list asks for.
            jsonObjUtil
                    .addParam("time", time, true)
                    .addParam("getcount", limit, true)   //条目信息的数量限制
                    .addParam("page", page, true)
                    .addParam("cattype", catType)
                    .addParam("catid", catId, true)
                    .addParam("coursename", searchCourseName, true);
        }
        return jsonObjUtil.toJsonByGson();
    }


    @Override
    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeInt(isStudy);
        dest.writeValue(isVipCourse);
        dest.writeLong(time);
        dest.writeInt(getCount);
        dest.writeInt(myCourse);
        dest.writeInt(limit);
        dest.writeInt(page);
        // Each flag is stored as one byte, 1 for true, and is read back as true when the byte is
        // not 0.
        dest.writeByte(isGetApproval ? (byte) 1 : (byte) 0);
        dest.writeByte(isGetStudy ? (byte) 1 : (byte) 0);
    }
}
