/*
 * Pairs a weekday number with a selected flag and passes both through a Parcel in the order day,
 * then isSelect.
 */
package com.melnelio.dwjx.server.bean.custom;

import android.os.Parcel;
import android.os.Parcelable;

public class LearnDayBean implements Parcelable {

    public int day; //1 = 星期一 。。。。
    public int isSelect; // 1 = 选 0 不选

    /**
     * Stores the values as given, with no range check, so a day outside 1..7 or an isSelect other
     * than 0 or 1 is kept unchanged.
     */
    public LearnDayBean(int day, int isSelect) {
        this.day = day;
        this.isSelect = isSelect;
    }

    protected LearnDayBean(Parcel in) {
        day = in.readInt();
        isSelect = in.readInt();
    }

    public static final Creator<LearnDayBean> CREATOR = new Creator<LearnDayBean>() {
        @Override
        public LearnDayBean createFromParcel(Parcel in) {
            return new LearnDayBean(in);
        }

        @Override
        public LearnDayBean[] newArray(int size) {
            return new LearnDayBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(day);
        dest.writeInt(isSelect);
    }
}
