/*
 * Bundles one day's TodayCourseBean list with its week type, weekday, table type and category id.
 * The list is parcelled as a typed list, so TodayCourseBean must provide its own CREATOR.
 */
package com.melnelio.dwjx.server.bean.custom;

import android.os.Parcel;
import android.os.Parcelable;

import com.melnelio.dwjx.server.bean.today.TodayCourseBean;

import java.util.ArrayList;

public class CustomDataBean implements Parcelable {

    /**
     * Allowed values for weekType.
     */
    public final static int CURRENT_WEEK = 1; //本周课程
    public final static int NEXT_WEEK = 2;//下周课程
    public int weekType;//1= 本周 2=下周
    public int weekDay;//1 = 周一。。。 7 = 周日
    public int catType;//1 = 自定义该日表格 0 默认表格；
    public long id; //cat_id
    //用于存储一天的数据
    public ArrayList<TodayCourseBean> list;

    protected CustomDataBean(Parcel in) {
        weekType = in.readInt();
        weekDay = in.readInt();
        catType = in.readInt();
        id = in.readLong();
        // The list is read last because writeToParcel writes it last. If a null list was written
        // by writeTypedList, it comes back null, not as an empty list.
        list = in.createTypedArrayList(TodayCourseBean.CREATOR);
    }

    public static final Creator<CustomDataBean> CREATOR = new Creator<CustomDataBean>() {
        @Override
        public CustomDataBean createFromParcel(Parcel in) {
            return new CustomDataBean(in);
        }

        @Override
        public CustomDataBean[] newArray(int size) {
            return new CustomDataBean[size];
        }
    };

    /**
     * Leaves list null until assigned. weekType, weekDay and catType start at 0, which matches
     * none of the documented codes.
     */
    public CustomDataBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(weekType);
        dest.writeInt(weekDay);
        dest.writeInt(catType);
        dest.writeLong(id);
        dest.writeTypedList(list);
    }
}
