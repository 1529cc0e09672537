/*
 * Category of themed courses, read from JSON by Gson through the SerializedName keys and passed
 * between screens as a Parcelable. Besides the server fields it holds two client-only values, the
 * adapter row type and the openContent flag. Gson skips these because they are transient, but the
 * Parcel still carries them. Its children are CourseCategory objects too, so a whole category tree
 * is parceled recursively through CREATOR, which means writeToParcel and the Parcel constructor
 * must keep exactly the same field order.
 */
package com.melnelio.dwjx.server.bean.course;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 主题课程(课表)分类; status: 1 未加入计划, 2 计划中未开始, 3 学习中, 4 计划已结束.
 * type is the client-side row type of CourseCategoryAdapter (1 title, 2 card).
 */
public class CourseCategory implements Parcelable, MultiItemEntity {

    @SerializedName("catid")
    private long catId;
    @SerializedName("catname")
    private String name;
    @SerializedName("shortname")
    private String shortName;
    private String pic;
    @SerializedName("coverimg")
    private String coverUrl;
    private String rgb1;
    private String rgb2;
    @SerializedName("introurl")
    private String introUrl;
    @SerializedName("sharedesc")
    private String shareDesc;
    @SerializedName("shareurl")
    private String shareUrl;
    @SerializedName("short_memo")
    private String shortMemo;
    @SerializedName("author")
    private String authorName;
    private int status;
    @SerializedName("coursecount")
    private int courseCount;
    @SerializedName("studycount")
    private int studyCount;
    @SerializedName("likecount")
    private int likeCount;
    @SerializedName("playcount")
    private int watchCount;
    @SerializedName("labelid")
    private int labelId;
    @SerializedName("labelname")
    private String labelName;
    /**
     * Null when the JSON has no course_list; getCourseList() returns it unguarded, unlike
     * getChildData().
     */
    @SerializedName("course_list")
    private List<CourseBean> courseList;
    @SerializedName("child")
    private List<CourseCategory> childData;

    /**
     * Value returned by getItemType(); because it is transient, Gson neither reads nor writes it,
     * so it is 0 after parsing until setType() is called.
     */
    private transient int type;
    /**
     * Also transient, so it is false after every parse; only setOpenContent() or a Parcel round
     * trip sets it.
     */
    private transient boolean openContent;

    public long getCatId() {
        return catId;
    }

    public String getName() {
        return name;
    }

    public String getShortName() {
        return shortName;
    }

    public String getPic() {
        return pic;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getRgb1() {
        return rgb1;
    }

    public String getRgb2() {
        return rgb2;
    }

    public String getIntroUrl() {
        return introUrl;
    }

    public String getShareDesc() {
        return shareDesc;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getShortMemo() {
        return shortMemo;
    }

    public String getAuthorName() {
        return authorName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getCourseCount() {
        return courseCount;
    }

    public int getStudyCount() {
        return studyCount;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public int getWatchCount() {
        return watchCount;
    }

    public int getLabelId() {
        return labelId;
    }

    public String getLabelName() {
        return labelName;
    }

    public List<CourseBean> getCourseList() {
        return courseList;
    }

    /**
     * Lazily replaces a missing child list with an empty mutable list and keeps it, so callers can
     * iterate or add without a null check, and later calls return that same list.
     */
    public List<CourseCategory> getChildData() {
        if (childData == null) {
            childData = new ArrayList<>();
        }
        return childData;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * MultiItemEntity hook: the adapter picks the row layout from this value, which is whatever
     * setType() stored, or 0 if it was never set.
     */
    @Override
    public int getItemType() {
        return type;
    }

    public boolean isOpenContent() {
        return openContent;
    }

    public void setOpenContent(boolean openContent) {
        this.openContent = openContent;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every field in a fixed order that the Parcel constructor reads back one for one.
     * Adding, removing or reordering a field here without the same change there shifts every later
     * read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.catId);
        dest.writeString(this.name);
        dest.writeString(this.shortName);
        dest.writeString(this.pic);
        dest.writeString(this.coverUrl);
        dest.writeString(this.rgb1);
        dest.writeString(this.rgb2);
        dest.writeString(this.introUrl);
        dest.writeString(this.shareDesc);
        dest.writeString(this.shareUrl);
        dest.writeString(this.shortMemo);
        dest.writeString(this.authorName);
        dest.writeInt(this.status);
        dest.writeInt(this.courseCount);
        dest.writeInt(this.studyCount);
        dest.writeInt(this.likeCount);
        dest.writeInt(this.watchCount);
        dest.writeInt(this.labelId);
        dest.writeString(this.labelName);
        // A null list is written as a marker that createTypedArrayList turns back into null, so a
        // childData never touched by getChildData() stays null after the round trip.
        dest.writeTypedList(this.courseList);
        dest.writeTypedList(this.childData);
        dest.writeInt(this.type);
        dest.writeByte(this.openContent ? (byte) 1 : (byte) 0);
    }

    /**
     * No-argument constructor used by Gson and by plain construction; all fields keep their
     * defaults.
     */
    public CourseCategory() {
    }

    /**
     * Reads the fields in writeToParcel's order; the typed lists are rebuilt through each element
     * class's CREATOR, recursively for child categories.
     */
    protected CourseCategory(Parcel in) {
        this.catId = in.readLong();
        this.name = in.readString();
        this.shortName = in.readString();
        this.pic = in.readString();
        this.coverUrl = in.readString();
        this.rgb1 = in.readString();
        this.rgb2 = in.readString();
        this.introUrl = in.readString();
        this.shareDesc = in.readString();
        this.shareUrl = in.readString();
        this.shortMemo = in.readString();
        this.authorName = in.readString();
        this.status = in.readInt();
        this.courseCount = in.readInt();
        this.studyCount = in.readInt();
        this.likeCount = in.readInt();
        this.watchCount = in.readInt();
        this.labelId = in.readInt();
        this.labelName = in.readString();
        this.courseList = in.createTypedArrayList(CourseBean.CREATOR);
        this.childData = in.createTypedArrayList(CourseCategory.CREATOR);
        this.type = in.readInt();
        this.openContent = in.readByte() != 0;
    }

    /**
     * Used by Android to recreate the object, including its nested children, from a Parcel.
     */
    public static final Parcelable.Creator<CourseCategory> CREATOR = new Parcelable.Creator<CourseCategory>() {
        public CourseCategory createFromParcel(Parcel source) {
            return new CourseCategory(source);
        }

        public CourseCategory[] newArray(int size) {
            return new CourseCategory[size];
        }
    };
}
