/*
 * Describes one advertisement: a picture URL (JSON "advPic"), a display time, a parameter (JSON
 * "advUrl") and a mode, and can be parcelled. equals and hashCode both use all four fields, so two
 * instances with the same values are equal and hash alike. writeToParcel and the parcel
 * constructor must keep the same field order.
 */
package com.melnelio.dwjx.server.bean.course;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AdBean implements Parcelable{

    @SerializedName("advPic")
    private String url;
    private int showTime;
    @SerializedName("advUrl")
    private String param;
    private int oMode;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getShowTime() {
        return showTime;
    }

    public void setShowTime(int showTime) {
        this.showTime = showTime;
    }

    public String getParam() {
        return param;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public int getoMode() {
        return oMode;
    }

    public void setoMode(int oMode) {
        this.oMode = oMode;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AdBean adBean = (AdBean) o;

        if (showTime != adBean.showTime) return false;
        if (oMode != adBean.oMode) return false;
        // This comparison is null-safe: two null urls count as equal, while a null and a non-null
        // url do not.
        if (url != null ? !url.equals(adBean.url) : adBean.url != null) return false;
        // The same null-safe test is applied to param, written as a negated inequality, so the
        // method returns true only when param also matches.
        return !(param != null ? !param.equals(adBean.param) : adBean.param != null);

    }

    @Override
    public int hashCode() {
        // Combines the same four fields that equals compares, each step multiplying by 31, so
        // equal objects get equal hashes; a null string contributes 0.
        int result = url != null ? url.hashCode() : 0;
        result = 31 * result + showTime;
        result = 31 * result + (param != null ? param.hashCode() : 0);
        result = 31 * result + oMode;
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
        dest.writeInt(this.showTime);
        dest.writeString(this.param);
        dest.writeInt(this.oMode);
    }

    public AdBean() {
    }

    protected AdBean(Parcel in) {
        this.url = in.readString();
        this.showTime = in.readInt();
        this.param = in.readString();
        this.oMode = in.readInt();
    }

    public static final Parcelable.Creator<AdBean> CREATOR = new Parcelable.Creator<AdBean>() {
        public AdBean createFromParcel(Parcel source) {
            return new AdBean(source);
        }

        public AdBean[] newArray(int size) {
            return new AdBean[size];
        }
    };
}
