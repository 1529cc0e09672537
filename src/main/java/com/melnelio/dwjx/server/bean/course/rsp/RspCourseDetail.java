/*
 * Course detail parsed by Gson and passed between screens as a Parcelable. The int flags ispay,
 * ispub, isstudy, islike and isdaytask come straight from the server. Only isLike has a setter, so
 * a like can be reflected locally without reloading. writeToParcel and the Parcel constructor use
 * the same field order, and the page list is rebuilt through CoursePageBean.CREATOR.
 */
package com.melnelio.dwjx.server.bean.course.rsp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.melnelio.dwjx.server.bean.course.CoursePageBean;

import java.util.List;

/**
 * 课程详情: 课程信息和它的各个页面
 */
public class RspCourseDetail implements Parcelable {

    private long aid;
    private String title;
    private String pic;
    @SerializedName("catid")
    private long catId;
    @SerializedName("catname")
    private String catName;
    @SerializedName("cattype")
    private int catType;
    @SerializedName("ispay")
    private int isPay;
    @SerializedName("ispub")
    private int isPub;
    @SerializedName("isstudy")
    private int isStudy;
    @SerializedName("islike")
    private int isLike;
    @SerializedName("isdaytask")
    private int isDayTask;
    @SerializedName("try_see_msg")
    private String trySeeMsg;
    private List<CoursePageBean> list;

    public long getAid() {
        return aid;
    }

    public String getTitle() {
        return title;
    }

    public String getPic() {
        return pic;
    }

    public long getCatId() {
        return catId;
    }

    public String getCatName() {
        return catName;
    }

    public int getCatType() {
        return catType;
    }

    public int getIsPay() {
        return isPay;
    }

    public int getIsPub() {
        return isPub;
    }

    public int getIsStudy() {
        return isStudy;
    }

    public int getIsLike() {
        return isLike;
    }

    /**
     * The only mutable field; this changes the local copy only and sends nothing to the server.
     */
    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public int getIsDayTask() {
        return isDayTask;
    }

    public String getTrySeeMsg() {
        return trySeeMsg;
    }

    public List<CoursePageBean> getList() {
        return list;
    }

    /**
     * Nested holder for one image URL, named after the JSON key img_url.
     */
    public static class ImageBean {
        public String img_url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order here must match the Parcel constructor exactly; the server flags travel as ints,
     * not booleans.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.aid);
        dest.writeString(this.title);
        dest.writeString(this.pic);
        dest.writeLong(this.catId);
        dest.writeString(this.catName);
        dest.writeInt(this.catType);
        dest.writeInt(this.isPay);
        dest.writeInt(this.isPub);
        dest.writeInt(this.isStudy);
        dest.writeInt(this.isLike);
        dest.writeInt(this.isDayTask);
        dest.writeString(this.trySeeMsg);
        // A null page list round-trips as null through writeTypedList and createTypedArrayList.
        dest.writeTypedList(this.list);
    }

    /**
     * No-argument constructor for Gson; fields keep their Java defaults until parsed.
     */
    public RspCourseDetail() {
    }

    /**
     * Reads back in writeToParcel's order; any mismatch shifts every later value.
     */
    protected RspCourseDetail(Parcel in) {
        this.aid = in.readLong();
        this.title = in.readString();
        this.pic = in.readString();
        this.catId = in.readLong();
        this.catName = in.readString();
        this.catType = in.readInt();
        this.isPay = in.readInt();
        this.isPub = in.readInt();
        this.isStudy = in.readInt();
        this.isLike = in.readInt();
        this.isDayTask = in.readInt();
        this.trySeeMsg = in.readString();
        this.list = in.createTypedArrayList(CoursePageBean.CREATOR);
    }

    public static final Parcelable.Creator<RspCourseDetail> CREATOR = new Parcelable.Creator<RspCourseDetail>() {
        public RspCourseDetail createFromParcel(Parcel source) {
            return new RspCourseDetail(source);
        }

        public RspCourseDetail[] newArray(int size) {
            return new RspCourseDetail[size];
        }
    };
}
