/*
 * Holds ten integer counters, offers a check for whether any of eight of them is positive, and
 * implements Parcelable so an instance can be flattened into an Android Parcel and rebuilt.
 * writeToParcel and the protected Parcel constructor move the ten ints in one fixed sequence, and
 * CREATOR is the entry point Android calls to rebuild an instance from that stream.
 */
package com.melnelio.dwjx.server.bean.course.rsp;

import android.os.Parcel;
import android.os.Parcelable;

public class RspAchievement implements Parcelable {

    public int getDzjf() {
        return dzjf;
    }

    public void setDzjf(int dzjf) {
        this.dzjf = dzjf;
    }

    private int pljf;
    private int kcjf;
    private int jyjf;

    private int dzjf;
    private int dzpower;

    private int plpower;
    private int kcpower;
    private int jypower;
    private int studycount;//"int 一共学习的课程数",

    public int getPljf() {
        return pljf;
    }

    public void setPljf(int pljf) {
        this.pljf = pljf;
    }

    public int getKcjf() {
        return kcjf;
    }

    public void setKcjf(int kcjf) {
        this.kcjf = kcjf;
    }

    public int getJyjf() {
        return jyjf;
    }

    public void setJyjf(int jyjf) {
        this.jyjf = jyjf;
    }

    public int getDzpower() {
        return dzpower;
    }

    public void setDzpower(int dzpower) {
        this.dzpower = dzpower;
    }

    public int getPlpower() {
        return plpower;
    }

    public void setPlpower(int plpower) {
        this.plpower = plpower;
    }

    public int getKcpower() {
        return kcpower;
    }

    public void setKcpower(int kcpower) {
        this.kcpower = kcpower;
    }

    public int getJypower() {
        return jypower;
    }

    public void setJypower(int jypower) {
        this.jypower = jypower;
    }

    public int getStudycount() {
        return studycount;
    }

    public void setStudycount(int studycount) {
        this.studycount = studycount;
    }

    /**
     * Returns true as soon as any of the eight jf and power fields is above zero. studycount and
     * power_value are not checked, so an instance whose only non-zero value is studycount=3 gives
     * false, and negative values count the same as zero.
     */
    public boolean hasPowerOrIntegral() {
        return dzjf > 0 || pljf > 0 || kcjf > 0 || jyjf > 0 || dzpower > 0 || plpower > 0 || kcpower > 0
                || jypower > 0;
    }


    /**
     * Android looks up this public static field by name when unparcelling. newArray returns an
     * array of nulls of the requested size.
     */
    public static final Creator<RspAchievement> CREATOR = new Creator<RspAchievement>() {
        @Override
        public RspAchievement createFromParcel(Parcel in) {
            return new RspAchievement(in);
        }

        @Override
        public RspAchievement[] newArray(int size) {
            return new RspAchievement[size];
        }
    };

    public RspAchievement() {
    }

    private int power_value;

    public int getPower_value() {
        return power_value;
    }

    public void setPower_value(int power_value) {
        this.power_value = power_value;
    }

    /**
     * Reads in the same sequence writeToParcel writes, which starts with dzjf rather than
     * following the declaration order. A Parcel stores no field names, so adding or moving a field
     * on only one side shifts every later value.
     */
    protected RspAchievement(Parcel in) {
        dzjf = in.readInt();
        pljf = in.readInt();
        kcjf = in.readInt();
        jyjf = in.readInt();
        dzpower = in.readInt();
        plpower = in.readInt();
        kcpower = in.readInt();
        jypower = in.readInt();
        studycount = in.readInt();
        power_value = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(dzjf);
        parcel.writeInt(pljf);
        parcel.writeInt(kcjf);
        parcel.writeInt(jyjf);
        parcel.writeInt(dzpower);
        parcel.writeInt(plpower);
        parcel.writeInt(kcpower);
        parcel.writeInt(jypower);
        parcel.writeInt(studycount);
        parcel.writeInt(power_value);
    }
}
