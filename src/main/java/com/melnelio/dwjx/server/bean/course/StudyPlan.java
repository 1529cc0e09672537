/*
 * Carries one study-plan entry that Gson reads from the keys pubdate and n, and defines value
 * equality so entries can be compared or kept in hash-based collections.
 */
package com.melnelio.dwjx.server.bean.course;

import com.google.gson.annotations.SerializedName;

/**
 * 学习计划实体类
 */

public class StudyPlan {
    /**
     * 日期
     */
    @SerializedName("pubdate")
    private String pubDate;

    @SerializedName("n")
    private int number;

    public String getPubDate() {
        return pubDate;
    }

    public void setPubDate(String pubDate) {
        this.pubDate = pubDate;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        StudyPlan studyPlan = (StudyPlan) o;

        // A null pubDate equals only another null pubDate, so comparing entries with missing dates
        // does not throw.
        return number == studyPlan.number &&
                (pubDate != null ?
                        pubDate.equals(studyPlan.pubDate) :
                        studyPlan.pubDate == null);
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, so equal plans hash alike; a null date counts as 0,
        // e.g. null with number 3 gives 31*0+3 = 3.
        int result = pubDate != null ? pubDate.hashCode() : 0;
        result = 31 * result + number;
        return result;
    }
}
