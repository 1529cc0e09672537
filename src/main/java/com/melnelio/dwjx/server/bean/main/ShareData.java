/*
 * Share content passed between screens as a Parcelable and turned into a JSON request body by
 * toJsonData(). The type fixes what is shared; the two-argument constructor uses type 0, which is
 * none of the listed types. url starts as an empty string, and setUrl() turns null into one.
 * isLandscape travels through the Parcel but is left out of the JSON.
 */
package com.melnelio.dwjx.server.bean.main;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonObject;

/**
 * 分享内容. type: 1 课程, 4 评论列表截图, 5 网页, 6 应用, 12 主题课程.
 * toJsonData() is the body of h5.php?mod=createCode, which answers the link to share.
 */
public class ShareData implements Parcelable {

    private int type;
    private String title;
    private String content;
    private String imgUrl;
    /**
     * Starts as an empty string, so toJsonData() writes a string rather than JSON null when no URL
     * was set.
     */
    private String url = "";
    private boolean isLandscape;
    /**
     * Sent as aid, with courseType sent as catid; both stay 0 unless their setters are called.
     */
    private long courseId;
    private long courseType;

    public ShareData(int type, String title, String content) {
        this.type = type;
        this.title = title;
        this.content = content;
    }

    public ShareData(String title, String content) {
        this(0, title, content);
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        // Turns null into an empty string to keep the field's non-null default.
        this.url = url == null ? "" : url;
    }

    public boolean getIsLandscape() {
        return isLandscape;
    }

    public void setIsLandscape(boolean isLandscape) {
        this.isLandscape = isLandscape;
    }

    public void setCourseId(long courseId) {
        this.courseId = courseId;
    }

    /**
     * The course's category id (catid).
     */
    public void setCourseType(long courseType) {
        this.courseType = courseType;
    }

    /**
     * Builds the body by hand with Gson's JsonObject. addProperty with a null String adds JSON
     * null, so an unset title, content or imgUrl is sent as null, while courseId and courseType go
     * as numbers (0 when unset).
     */
    public String toJsonData() {
        JsonObject json = new JsonObject();
        json.addProperty("type", type);
        json.addProperty("title", title);
        json.addProperty("content", content);
        json.addProperty("imgurl", imgUrl);
        json.addProperty("url", url);
        json.addProperty("aid", courseId);
        json.addProperty("catid", courseType);
        return json.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order must match the Parcel constructor; isLandscape travels as one byte, 1 or 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type);
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeString(this.imgUrl);
        dest.writeString(this.url);
        dest.writeByte(this.isLandscape ? (byte) 1 : (byte) 0);
        dest.writeLong(this.courseId);
        dest.writeLong(this.courseType);
    }

    /**
     * Reads the fields in writeToParcel's order.
     */
    protected ShareData(Parcel in) {
        this.type = in.readInt();
        this.title = in.readString();
        this.content = in.readString();
        this.imgUrl = in.readString();
        this.url = in.readString();
        this.isLandscape = in.readByte() != 0;
        this.courseId = in.readLong();
        this.courseType = in.readLong();
    }

    public static final Parcelable.Creator<ShareData> CREATOR = new Parcelable.Creator<ShareData>() {
        public ShareData createFromParcel(Parcel source) {
            return new ShareData(source);
        }

        public ShareData[] newArray(int size) {
            return new ShareData[size];
        }
    };
}
