/*
 * Holds one course's listing data (title, picture, ids, counters, int flags, category, two colour
 * strings and memo text), mapped from JSON by Gson and passed between components as a Parcelable.
 * Several JSON keys differ from the field names; for example, "title" fills name and "pic" fills
 * bgUrl. writeToParcel and the parcel constructor form a positional format in which every field is
 * written and read in the same order. A new field must therefore be inserted at the same position
 * in both methods.
 */
package com.melnelio.dwjx.server.bean.course;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CourseBean implements Parcelable{

    /**
     * name and courseName come from different keys ("title" and "coursename") and are kept
     * separately; both are parcelled.
     */
    @SerializedName("title")
    private String name;
    @SerializedName("pic")
    private String bgUrl;
    /**
     * aid and dateline are longs and go through writeLong and readLong; changing either to int
     * means changing both parcel methods together.
     */
    private long aid;
    @SerializedName("likecount")
    private int likeCount;
    @SerializedName("isstudy")
    private int isStudy;
    private long dateline;
    @SerializedName("ispay")
    private int isPay;
    @SerializedName("commentnum")
    private int commentNum;
    @SerializedName("ordernum")
    private int orderNum;
    @SerializedName("istest")
    private int isTest;
    @SerializedName("playcount")
    private int playCount;
    @SerializedName("catname")
    private String catName;
    @SerializedName("ispub")
    private int isPub;
    @SerializedName("cattype")
    private int catType;
    @SerializedName("try_see_msg")
    private String trySeeMsg;
    /**
     * rgb1 and rgb2 are kept as raw strings; nothing here parses or validates them.
     */
    private String rgb1;
    private String rgb2;
    @SerializedName("short_memo")
    private String shortMemo;
    @SerializedName("coursename")
    private String courseName;
    /**
     * displayType is written and read last, so a new trailing field would go after it in both
     * parcel methods.
     */
    @SerializedName("display_type")
    private int displayType;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBgUrl() {
        return bgUrl;
    }

    public void setBgUrl(String bgUrl) {
        this.bgUrl = bgUrl;
    }

    public long getAid() {
        return aid;
    }

    public void setAid(long aid) {
        this.aid = aid;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getIsStudy() {
        return isStudy;
    }

    public void setIsStudy(int isStudy) {
        this.isStudy = isStudy;
    }

    public long getDateline() {
        return dateline;
    }

    public void setDateline(long dateline) {
        this.dateline = dateline;
    }

    public int getIsPay() {
        return isPay;
    }

    public void setIsPay(int isPay) {
        this.isPay = isPay;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public int getIsTest() {
        return isTest;
    }

    public void setIsTest(int isTest) {
        this.isTest = isTest;
    }

    public int getPlayCount() {
        return playCount;
    }

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }

    public String getCatName() {
        return catName;
    }

    public void setCatName(String catName) {
        this.catName = catName;
    }

    public int getIsPub() {
        return isPub;
    }

    public void setIsPub(int isPub) {
        this.isPub = isPub;
    }

    public int getCatType() {
        return catType;
    }

    public void setCatType(int catType) {
        this.catType = catType;
    }

    public String getTrySeeMsg() {
        return trySeeMsg;
    }

    public void setTrySeeMsg(String trySeeMsg) {
        this.trySeeMsg = trySeeMsg;
    }

    public String getRgb1() {
        return rgb1;
    }

    public void setRgb1(String rgb1) {
        this.rgb1 = rgb1;
    }

    public String getRgb2() {
        return rgb2;
    }

    public void setRgb2(String rgb2) {
        this.rgb2 = rgb2;
    }

    public String getShortMemo() {
        return shortMemo;
    }

    public void setShortMemo(String shortMemo) {
        this.shortMemo = shortMemo;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public int getDisplayType() {
        return displayType;
    }

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor or other special parcel content.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is not the declaration order: courseName is written second, right after
        // name, and the parcel constructor mirrors this exactly.
        dest.writeString(this.name);
        dest.writeString(this.courseName);
        dest.writeString(this.bgUrl);
        dest.writeLong(this.aid);
        dest.writeInt(this.likeCount);
        dest.writeInt(this.isStudy);
        dest.writeLong(this.dateline);
        dest.writeInt(this.isPay);
        dest.writeInt(this.commentNum);
        dest.writeInt(this.orderNum);
        dest.writeInt(this.isTest);
        dest.writeInt(this.playCount);
        dest.writeString(this.catName);
        dest.writeInt(this.isPub);
        dest.writeInt(this.catType);
        dest.writeString(this.trySeeMsg);
        dest.writeString(this.rgb1);
        dest.writeString(this.rgb2);
        dest.writeString(this.shortMemo);
        dest.writeInt(this.displayType);
    }

    /**
     * Gson and callers can use this no-arg constructor to get an empty instance, with numbers at 0
     * and strings at null.
     */
    public CourseBean() {
    }

    protected CourseBean(Parcel in) {
        // Reads must follow writeToParcel one for one. Swapping two reads of the same type, such
        // as two strings, silently puts values in the wrong fields, and a type mismatch shifts
        // every later field.
        this.name = in.readString();
        this.courseName = in.readString();
        this.bgUrl = in.readString();
        this.aid = in.readLong();
        this.likeCount = in.readInt();
        this.isStudy = in.readInt();
        this.dateline = in.readLong();
        this.isPay = in.readInt();
        this.commentNum = in.readInt();
        this.orderNum = in.readInt();
        this.isTest = in.readInt();
        this.playCount = in.readInt();
        this.catName = in.readString();
        this.isPub = in.readInt();
        this.catType = in.readInt();
        this.trySeeMsg = in.readString();
        this.rgb1 = in.readString();
        this.rgb2 = in.readString();
        this.shortMemo = in.readString();
        this.displayType = in.readInt();
    }

    /**
     * Android looks up the static field CREATOR by name to rebuild instances; newArray only
     * allocates an array of nulls.
     */
    public static final Parcelable.Creator<CourseBean> CREATOR = new Parcelable.Creator<CourseBean>() {
        public CourseBean createFromParcel(Parcel source) {
            return new CourseBean(source);
        }

        public CourseBean[] newArray(int size) {
            return new CourseBean[size];
        }
    };


}
