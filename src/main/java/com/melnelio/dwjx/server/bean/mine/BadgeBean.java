/*
 * Badge model that Gson fills from JSON through the SerializedName keys and that Android can pass
 * between components as a Parcelable. writeToParcel and the protected Parcel constructor must
 * handle the seven fields in the same order: four strings, then three ints. Any added field must
 * therefore go in at the same position in both, or every later field is read into the wrong slot.
 * CREATOR is the entry point Android uses to rebuild instances from a Parcel.
 */
package com.melnelio.dwjx.server.bean.mine;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 徽章
 */
public class BadgeBean implements Parcelable {
    @SerializedName("badge_code")
    private String badgeCode;
    @SerializedName("badge_name")
    private String  badgeName;
    @SerializedName("badge_imgurl")
    private String badgeImgUrl;//已赢得
    @SerializedName("badge_imgurl_gray")
    private String badgeImgUrlGray;//未获得徽章
    @SerializedName("badge_type")
    private int badgeType;//0未获得 1已获得
    @SerializedName("n")
    private int number;//徽章个数（奖品）

    /**
     * Has no SerializedName, so Gson would match it by its field name; the two-argument
     * constructor sets it alongside the badge code.
     */
    private int imgRes;
    /**
     * Builds a badge from only a code and an image resource, so the name, URLs, type and count
     * stay null or zero until their setters run.
     */
    public BadgeBean(String badgeCode, int imgRes) {
        this.badgeCode = badgeCode;
        this.imgRes = imgRes;
    }

    public String getBadgeCode() {
        return badgeCode;
    }

    public void setBadgeCode(String badgeCode) {
        this.badgeCode = badgeCode;
    }

    public String getBadgeName() {
        return badgeName;
    }

    public void setBadgeName(String badgeName) {
        this.badgeName = badgeName;
    }

    public String getBadgeImgUrl() {
        return badgeImgUrl;
    }

    public void setBadgeImgUrl(String badgeImgUrl) {
        this.badgeImgUrl = badgeImgUrl;
    }

    public String getBadgeImgUrlGray() {
        return badgeImgUrlGray;
    }

    public void setBadgeImgUrlGray(String badgeImgUrlGray) {
        this.badgeImgUrlGray = badgeImgUrlGray;
    }

    public int getBadgeType() {
        return badgeType;
    }

    public void setBadgeType(int badgeType) {
        this.badgeType = badgeType;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getImgRes() {
        return imgRes;
    }

    public void setImgRes(int imgRes) {
        this.imgRes = imgRes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.badgeCode);
        dest.writeString(this.badgeName);
        dest.writeString(this.badgeImgUrl);
        dest.writeString(this.badgeImgUrlGray);
        dest.writeInt(this.badgeType);
        dest.writeInt(this.number);
        dest.writeInt(this.imgRes);
    }

    protected BadgeBean(Parcel in) {
        this.badgeCode = in.readString();
        this.badgeName = in.readString();
        this.badgeImgUrl = in.readString();
        this.badgeImgUrlGray = in.readString();
        this.badgeType = in.readInt();
        this.number = in.readInt();
        this.imgRes = in.readInt();
    }

    /**
     * Android calls createFromParcel to rebuild a badge and newArray to allocate a typed array of
     * the requested size.
     */
    public static final Parcelable.Creator<BadgeBean> CREATOR = new Parcelable.Creator<BadgeBean>() {
        @Override
        public BadgeBean createFromParcel(Parcel source) {
            return new BadgeBean(source);
        }

        @Override
        public BadgeBean[] newArray(int size) {
            return new BadgeBean[size];
        }
    };
}
