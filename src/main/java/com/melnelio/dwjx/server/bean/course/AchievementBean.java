/*
 * Collects one course's score, name, the action types performed and a video seek time, and passes
 * them between components as a Parcelable. actTypes behaves as a lazily created set: addActType
 * skips duplicates, and hasActType treats a null list as empty. The parcel constructor must read
 * fields in exactly the order writeToParcel writes them.
 */
package com.melnelio.dwjx.server.bean.course;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class AchievementBean implements Parcelable{
    /**
     * These are codes stored in actTypes; addActType accepts any int, not only these five.
     */
    public static final int ACT_COMMENT = 11;
    public static final int ACT_PRAISE = 10;
    public static final int ACT_POINT = 91;
    public static final int ACT_SHARE = 90;
    public static final int ACT_SUGGEST = 92;

    /**
     * Only courseScore is bound to a JSON key ("integral"); the other fields use Gson's default
     * mapping by field name.
     */
    @SerializedName("integral")
    private int courseScore;
    private String courseName;
    private List<Integer> actTypes;
    private int seekVideoTime;


    public void setCourseScore(int courseScore) {
        this.courseScore = courseScore;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public int getCourseScore() {
        return courseScore;
    }

    public void addActType(int actType) {
        // The list is created on the first add, so getActTypes returns null until then; an
        // unparceled instance instead holds an empty list.
        if (actTypes == null) {
            actTypes = new ArrayList<Integer>();
        }

        // contains is a linear scan over the list, and duplicates are dropped; for example, adding
        // 10 twice leaves [10].
        if (!actTypes.contains(actType)) {
            actTypes.add(actType);
        }
    }

    public boolean hasActType(int actType) {
        return actTypes == null? false :actTypes.contains(actType);
    }

    public List<Integer> getActTypes() {
        return actTypes;
    }

    public int getSeekVideoTime() {
        return seekVideoTime;
    }

    public void setSeekVideoTime(int seekVideoTime) {
        this.seekVideoTime = seekVideoTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.courseScore);
        dest.writeString(this.courseName);
        dest.writeList(this.actTypes);
        dest.writeInt(this.seekVideoTime);
    }

    public AchievementBean() {
    }

    protected AchievementBean(Parcel in) {
        this.courseScore = in.readInt();
        this.courseName = in.readString();
        // The list is created before readList fills it, because readList appends into an existing
        // list rather than returning one.
        this.actTypes = new ArrayList<Integer>();
        in.readList(this.actTypes, Integer.class.getClassLoader());
        this.seekVideoTime = in.readInt();
    }

    public static final Parcelable.Creator<AchievementBean> CREATOR = new Parcelable.Creator<AchievementBean>() {
        public AchievementBean createFromParcel(Parcel source) {
            return new AchievementBean(source);
        }

        public AchievementBean[] newArray(int size) {
            return new AchievementBean[size];
        }
    };
}
