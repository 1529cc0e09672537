/*
 * Holds a course category id and name, and moves it through an Android Parcel using the CREATOR
 * and writeToParcel pair.
 */
package com.melnelio.dwjx.server.bean.custom;

import android.os.Parcel;
import android.os.Parcelable;

public class CourseCategory implements Parcelable {

    public long catid;       //0,
    public String catname;   //电脑技巧",

    /**
     * Reads in the exact order writeToParcel writes: a long, then a string. A new field must go in
     * the same position in both methods, or every later read shifts.
     */
    protected CourseCategory(Parcel in) {
        catid = in.readLong();
        catname = in.readString();
    }

    public static final Creator<CourseCategory> CREATOR = new Creator<CourseCategory>() {
        @Override
        public CourseCategory createFromParcel(Parcel in) {
            return new CourseCategory(in);
        }

        @Override
        public CourseCategory[] newArray(int size) {
            return new CourseCategory[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(catid);
        dest.writeString(catname);
    }
}
