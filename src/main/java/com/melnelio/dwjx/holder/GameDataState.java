/*
 * Holds a level number set at construction, plus a score and a GameDataBean that are filled in
 * later through setters. Every field can be changed after construction, so a shared instance
 * reflects whichever setter ran last.
 */
package com.melnelio.dwjx.holder;

import com.melnelio.dwjx.server.bean.course.GameDataBean;

public class GameDataState {
    public static final int TYPE_FIVE = 5;
    public static final int TYPE_FOUR = 4;
    public static final int TYPE_ONE = 1;
    public static final int TYPE_THREE = 3;
    public static final int TYPE_TWO = 2;
    private GameDataBean gameData;
    private int level;
    private int score;

    /**
     * Only level is set here; score starts at 0 and gameData at null until their setters are
     * called.
     */
    public GameDataState(int level) {
        this.level = level;
    }

    public GameDataBean getGameData() {
        return this.gameData;
    }

    public void setGameData(GameDataBean gameData) {
        this.gameData = gameData;
    }

    public int getLevel() {
        return this.level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getScore() {
        return this.score;
    }

    public void setScore(int score) {
        this.score = score;
    }
}
