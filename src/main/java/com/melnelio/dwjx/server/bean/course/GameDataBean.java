/*
 * Holds one game-play summary as Gson reads it from JSON. Each field is bound through
 * @SerializedName to an underscore-prefixed key such as _totalScore, so renaming a Java field
 * leaves parsing unchanged, while changing an annotation changes which key is read. The getters
 * and setters pass values through as they are.
 */
package com.melnelio.dwjx.server.bean.course;

import com.google.gson.annotations.SerializedName;

public class GameDataBean {

    @SerializedName("_playGameType")
    private int playGameType;

    @SerializedName("_playGameCount")
    private int playGameCount;

    @SerializedName("_percent")
    private int percent;

    @SerializedName("_totalScore")
    private int totalScore;

    public int getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
    }

    public int getPlayGameType() {
        return playGameType;
    }

    public void setPlayGameType(int playGameType) {
        this.playGameType = playGameType;
    }

    public int getPlayGameCount() {
        return playGameCount;
    }

    public void setPlayGameCount(int playGameCount) {
        this.playGameCount = playGameCount;
    }

    public int getPercent() {
        return percent;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }
}
