/*
 * One slot of a weekly course table: weekday, xh, category, owner uid and completion flags. The
 * slot round-trips through a Parcel.
 */
package com.melnelio.dwjx.server.bean.custom;

import android.os.Parcel;
import android.os.Parcelable;

public class CustomCourseTableBean implements Parcelable {

    public long id;//":"308",
    public int weekday;//":"1",
    public int xh;//":"1",
    public long catid;//":"\"85\"",
    public String catname;//":"\"office\/\"",
    public long uid;//":"209",
    public int ispub;//":"0",
    public int iscomplete; //: 1  #1已完成/0未完成
    public int coursecount; //：1，#课程数量

    /**
     * Nine reads in the same sequence as writeToParcel: long, int, int, long, string, long, int,
     * int, int. A mismatch gives no error; it silently shifts every later field.
     */
    protected CustomCourseTableBean(Parcel in) {
        id = in.readLong();
        weekday = in.readInt();
        xh = in.readInt();
        catid = in.readLong();
        catname = in.readString();
        uid = in.readLong();
        ispub = in.readInt();
        iscomplete = in.readInt();
        coursecount = in.readInt();
    }

    public static final Creator<CustomCourseTableBean> CREATOR = new Creator<CustomCourseTableBean>() {
        @Override
        public CustomCourseTableBean createFromParcel(Parcel in) {
            return new CustomCourseTableBean(in);
        }

        @Override
        public CustomCourseTableBean[] newArray(int size) {
            return new CustomCourseTableBean[size];
        }
    };

    /**
     * Leaves every number at 0 and catname null, so a bean can be built empty and filled field by
     * field.
     */
    public CustomCourseTableBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This write order is the contract with the Parcel constructor. Keep both lists identical,
     * including long against int, when editing.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeInt(weekday);
        dest.writeInt(xh);
        dest.writeLong(catid);
        dest.writeString(catname);
        dest.writeLong(uid);
        dest.writeInt(ispub);
        dest.writeInt(iscomplete);
        dest.writeInt(coursecount);
    }
}
