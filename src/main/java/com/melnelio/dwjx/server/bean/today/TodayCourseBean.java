/*
 * Filled from server data, it can travel between activities as a Parcelable, for example in the
 * works list passed to PictureViewerActivity. getCourseBean copies the fields a course page needs
 * into a CourseBean. The Parcel constructor and writeToParcel must keep the same field order and
 * types, since a Parcel carries no field names.
 */
package com.melnelio.dwjx.server.bean.today;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 一节课程(今日课程, 课表中的课程, 学过的课程和作品); pubdate 为 yyyyMMdd,
 * workspath 为作品的地址
 */
public class TodayCourseBean implements Parcelable {

    public long id;
    public long aid;
    public long catid;
    public String catname;
    public int cattype;
    public String coursename;
    public int coursecount;
    public int display_type;
    public int iscomplete;
    public int ispay;
    public int ispub;
    public int isstudy;
    public int likecount;
    public int ordernum;
    public String pic;
    public int playcount;
    public String pubdate;
    public int weekday;
    public String workspath;
    /**
     * 客户端按 pubdate 设置: 1 已过去, 2 今天, 3 未发布
     */
    public int hold;

    /**
     * Leaves every field at its default: 0 for numbers, null for strings.
     */
    public TodayCourseBean() {
    }

    /**
     * The same course as the CourseBean that CourseEnterController opens.
     */
    public com.melnelio.dwjx.server.bean.course.CourseBean getCourseBean() {
        // coursename fills both the name and the course name; id, catid, coursecount, iscomplete,
        // pubdate, weekday, workspath and hold are not copied.
        com.melnelio.dwjx.server.bean.course.CourseBean bean = new com.melnelio.dwjx.server.bean.course.CourseBean();
        bean.setAid(aid);
        bean.setName(coursename);
        bean.setCourseName(coursename);
        bean.setBgUrl(pic);
        bean.setCatName(catname);
        bean.setCatType(cattype);
        bean.setDisplayType(display_type);
        bean.setIsPay(ispay);
        bean.setIsPub(ispub);
        bean.setIsStudy(isstudy);
        bean.setLikeCount(likecount);
        bean.setOrderNum(ordernum);
        bean.setPlayCount(playcount);
        return bean;
    }

    /**
     * Reads in exactly the order writeToParcel writes: three longs, then strings and ints
     * interleaved, ending with hold; changing one side alone shifts every later field.
     */
    protected TodayCourseBean(Parcel in) {
        id = in.readLong();
        aid = in.readLong();
        catid = in.readLong();
        catname = in.readString();
        cattype = in.readInt();
        coursename = in.readString();
        coursecount = in.readInt();
        display_type = in.readInt();
        iscomplete = in.readInt();
        ispay = in.readInt();
        ispub = in.readInt();
        isstudy = in.readInt();
        likecount = in.readInt();
        ordernum = in.readInt();
        pic = in.readString();
        playcount = in.readInt();
        pubdate = in.readString();
        weekday = in.readInt();
        workspath = in.readString();
        // hold is carried too, so the value the client set from pubdate survives the trip between
        // activities.
        hold = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeLong(aid);
        dest.writeLong(catid);
        dest.writeString(catname);
        dest.writeInt(cattype);
        dest.writeString(coursename);
        dest.writeInt(coursecount);
        dest.writeInt(display_type);
        dest.writeInt(iscomplete);
        dest.writeInt(ispay);
        dest.writeInt(ispub);
        dest.writeInt(isstudy);
        dest.writeInt(likecount);
        dest.writeInt(ordernum);
        dest.writeString(pic);
        dest.writeInt(playcount);
        dest.writeString(pubdate);
        dest.writeInt(weekday);
        dest.writeString(workspath);
        dest.writeInt(hold);
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written into the Parcel.
        return 0;
    }

    /**
     * Android looks up this static CREATOR to rebuild beans, as getParcelableArrayListExtra does
     * in PictureViewerActivity.
     */
    public static final Parcelable.Creator<TodayCourseBean> CREATOR = new Parcelable.Creator<TodayCourseBean>() {
        @Override
        public TodayCourseBean createFromParcel(Parcel in) {
            return new TodayCourseBean(in);
        }

        @Override
        public TodayCourseBean[] newArray(int size) {
            // Only allocates the array; its entries stay null until filled.
            return new TodayCourseBean[size];
        }
    };
}
