/*
 * Carries aggregate figures as thirteen ints, four floats and three strings, and implements
 * Parcelable. The protected Parcel constructor and writeToParcel handle all twenty fields in one
 * matching sequence of int, float and string calls. CREATOR is how Android rebuilds an instance
 * from that stream.
 */
package com.melnelio.dwjx.server.bean.course.rsp;

import android.os.Parcel;
import android.os.Parcelable;

public class RspMineData implements Parcelable {

    private int total;//总加分
    private int aq_total;//爱情加分
    private int zzl_total;//专注力加分
    private int lg_total;//领悟加分
    private int yd_total;//阅读加分
    private int yx_total;//英雄加分
    private int power_value;//学习力
    private int lg_points;//领悟能量
    /**
     * cash is held and parcelled as a float, not an int, so the readFloat at its position must
     * stay paired with writeFloat.
     */
    private float cash;
    private int totalcandl;
    private int sharenum;//所有课程的累计分享人

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getAq_total() {
        return aq_total;
    }

    public void setAq_total(int aq_total) {
        this.aq_total = aq_total;
    }

    public int getZzl_total() {
        return zzl_total;
    }

    public void setZzl_total(int zzl_total) {
        this.zzl_total = zzl_total;
    }

    public int getLg_total() {
        return lg_total;
    }

    public void setLg_total(int lg_total) {
        this.lg_total = lg_total;
    }

    public int getYd_total() {
        return yd_total;
    }

    public void setYd_total(int yd_total) {
        this.yd_total = yd_total;
    }

    public int getYx_total() {
        return yx_total;
    }

    public void setYx_total(int yx_total) {
        this.yx_total = yx_total;
    }

    public int getPower_value() {
        return power_value;
    }

    public void setPower_value(int power_value) {
        this.power_value = power_value;
    }

    public int getLg_points() {
        return lg_points;
    }

    public void setLg_points(int lg_points) {
        this.lg_points = lg_points;
    }

    public int getTotalcandl() {
        return totalcandl;
    }

    public void setTotalcandl(int totalcandl) {
        this.totalcandl = totalcandl;
    }

    public int getSharenum() {
        return sharenum;
    }

    public void setSharenum(int sharenum) {
        this.sharenum = sharenum;
    }

    /**
     * Each rank int is paired with a float ratio, and each pair is parcelled back to back, int
     * then float. Swapping either side's call type would misread every later field.
     */
    private int integral_rank;//积分排名
    private float integral_rank_zb; //积分总排名占比
    private int pl_rank; //观点排名
    private float pl_rank_zb;//观点排名占比
    private int share_rank;//分享排名
    private float share_rank_zb; //分享排名占比

    public int getIntegral_rank() {
        return integral_rank;
    }

    public void setIntegral_rank(int integral_rank) {
        this.integral_rank = integral_rank;
    }

    public float getIntegral_rank_zb() {
        return integral_rank_zb;
    }

    public void setIntegral_rank_zb(float integral_rank_zb) {
        this.integral_rank_zb = integral_rank_zb;
    }

    public int getPl_rank() {
        return pl_rank;
    }

    public void setPl_rank(int pl_rank) {
        this.pl_rank = pl_rank;
    }

    public float getPl_rank_zb() {
        return pl_rank_zb;
    }

    public void setPl_rank_zb(float pl_rank_zb) {
        this.pl_rank_zb = pl_rank_zb;
    }

    public int getShare_rank() {
        return share_rank;
    }

    public void setShare_rank(int share_rank) {
        this.share_rank = share_rank;
    }

    public float getShare_rank_zb() {
        return share_rank_zb;
    }

    public void setShare_rank_zb(float share_rank_zb) {
        this.share_rank_zb = share_rank_zb;
    }

    public float getCash() {
        return cash;
    }

    public void setCash(float cash) {
        this.cash = cash;
    }


    /**
     * Android finds this public static field by name when unparcelling, and createFromParcel
     * delegates to the protected constructor.
     */
    public static final Creator<RspMineData> CREATOR = new Creator<RspMineData>() {
        @Override
        public RspMineData createFromParcel(Parcel in) {
            return new RspMineData(in);
        }

        @Override
        public RspMineData[] newArray(int size) {
            return new RspMineData[size];
        }
    };

    public String getPay_notice() {
        return pay_notice;
    }

    public void setPay_notice(String pay_notice) {
        this.pay_notice = pay_notice;
    }

    public String getPartname() {
        return partname;
    }

    public void setPartname(String partname) {
        this.partname = partname;
    }

    /**
     * These three strings are parcelled last. Parcel.writeString accepts null and readString
     * returns it as null, so unset values survive a round trip.
     */
    private String pay_notice;
    private String partname;
    private String realname;

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public RspMineData() {
    }

    /**
     * Mirrors writeToParcel call for call, reading ints, floats and strings in exactly the written
     * order. The Parcel holds no names or types, so a missing or reordered read shifts all later
     * fields. For example, dropping the lg_points read would make cash decode the int bits of
     * lg_points as a float.
     */
    protected RspMineData(Parcel in) {
        total = in.readInt();
        aq_total = in.readInt();
        zzl_total = in.readInt();
        lg_total = in.readInt();
        yd_total = in.readInt();
        yx_total = in.readInt();
        power_value = in.readInt();
        lg_points = in.readInt();
        cash = in.readFloat();
        totalcandl = in.readInt();
        sharenum = in.readInt();
        integral_rank = in.readInt();
        integral_rank_zb = in.readFloat();
        pl_rank = in.readInt();
        pl_rank_zb = in.readFloat();
        share_rank = in.readInt();
        share_rank_zb = in.readFloat();
        pay_notice = in.readString();
        partname = in.readString();
        realname = in.readString();
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor, the only content flag this method
        // reports.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Writes in a fixed order, starting with the six totals. Any field added to the class must
        // be written here and read at the same position in the constructor, or its value is lost
        // across the Parcel.
        parcel.writeInt(total);
        parcel.writeInt(aq_total);
        parcel.writeInt(zzl_total);
        parcel.writeInt(lg_total);
        parcel.writeInt(yd_total);
        parcel.writeInt(yx_total);
        parcel.writeInt(power_value);
        parcel.writeInt(lg_points);
        parcel.writeFloat(cash);
        parcel.writeInt(totalcandl);
        parcel.writeInt(sharenum);
        parcel.writeInt(integral_rank);
        parcel.writeFloat(integral_rank_zb);
        parcel.writeInt(pl_rank);
        parcel.writeFloat(pl_rank_zb);
        parcel.writeInt(share_rank);
        parcel.writeFloat(share_rank_zb);
        parcel.writeString(pay_notice);
        parcel.writeString(partname);
        parcel.writeString(realname);
    }
}
