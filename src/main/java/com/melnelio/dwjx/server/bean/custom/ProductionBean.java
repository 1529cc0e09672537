/*
 * A produced work linked to a course, user and category, with a play count and an order number. It
 * is passed between components as a Parcel, and the no-argument constructor builds an empty one.
 */
package com.melnelio.dwjx.server.bean.custom;

import android.os.Parcel;
import android.os.Parcelable;

public class ProductionBean implements Parcelable {

    public long id;           //调查问卷 String  id
    public String workspath;     //农作物观察表",
    public long dateline;     //1529653771,
    public long uid;          //209,
    public long aid;          //797,
    public String coursename; //准备工作归档操作方法",
    public String pic;
    public long catid;        //0,
    public String catname;    //\"操作系统与文件处理\"",
    public int playcount;     //10,
    public int ordernum;      //89987,

    /**
     * Eleven reads that mirror writeToParcel one for one. pic sits between coursename and catid in
     * both; moving it in only one method would shift catid, catname and both counts.
     */
    protected ProductionBean(Parcel in) {
        id = in.readLong();
        workspath = in.readString();
        dateline = in.readLong();
        uid = in.readLong();
        aid = in.readLong();
        coursename = in.readString();
        pic = in.readString();
        catid = in.readLong();
        catname = in.readString();
        playcount = in.readInt();
        ordernum = in.readInt();
    }

    public static final Creator<ProductionBean> CREATOR = new Creator<ProductionBean>() {
        @Override
        public ProductionBean createFromParcel(Parcel in) {
            return new ProductionBean(in);
        }

        @Override
        public ProductionBean[] newArray(int size) {
            return new ProductionBean[size];
        }
    };

    /**
     * Leaves the ids, dateline and counts at 0 and all strings null.
     */
    public ProductionBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Value sizes matter as well as order: writing ordernum as a long while the constructor reads
     * an int would misalign every value after it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(workspath);
        dest.writeLong(dateline);
        dest.writeLong(uid);
        dest.writeLong(aid);
        dest.writeString(coursename);
        dest.writeString(pic);
        dest.writeLong(catid);
        dest.writeString(catname);
        dest.writeInt(playcount);
        dest.writeInt(ordernum);
    }
}
