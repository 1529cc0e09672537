/*
 * Process-wide singleton, created eagerly, holding the home ads, the config constants, the custom
 * course table with its week days, and a pay-activity flag behind plain getters and setters. reset
 * returns every field to its initial state: the lists become null and the config becomes a fresh
 * ConfigConstants. As a result, getConfigConstants never returns null, while the list getters can.
 */
package com.melnelio.dwjx.util;

import com.melnelio.dwjx.server.bean.custom.CustomCourseTableBean;
import com.melnelio.dwjx.server.bean.main.ConfigConstants;
import com.melnelio.dwjx.server.bean.operation.HomeAdvertisement;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * In-memory cache of data shared between screens for one login; reset on login.
 */
public class CacheManager {

    private static final CacheManager instance = new CacheManager();

    private LinkedList<HomeAdvertisement> homeAdvertisement;
    private ConfigConstants configConstants = new ConfigConstants();
    private ArrayList<CustomCourseTableBean> customCourseTable;
    private ArrayList<Integer> customCourseTableWeekDay;
    private boolean isStartPayActivity;

    public static CacheManager getInstance() {
        return instance;
    }

    public synchronized void reset() {
        homeAdvertisement = null;
        configConstants = new ConfigConstants();
        customCourseTable = null;
        customCourseTableWeekDay = null;
        isStartPayActivity = false;
    }

    public LinkedList<HomeAdvertisement> getHomeAdvertisement() {
        return homeAdvertisement;
    }

    public void setHomeAdvertisement(List<HomeAdvertisement> list) {
        // Copies the given list into a new LinkedList, so later changes to the caller's list are
        // not seen here; null clears the cache.
        homeAdvertisement = list == null ? null : new LinkedList<>(list);
    }

    public ConfigConstants getConfigConstants() {
        return configConstants;
    }

    public ArrayList<CustomCourseTableBean> getCustomCourseTable() {
        return customCourseTable;
    }

    public void setCustomCourseTable(ArrayList<CustomCourseTableBean> table) {
        // Stores the caller's list itself, not a copy, so changes made through either reference
        // are shared.
        customCourseTable = table;
    }

    public ArrayList<Integer> getCustomCourseTableWeekDay() {
        return customCourseTableWeekDay;
    }

    public void setCustomCourseTableWeekDay(ArrayList<Integer> weekDays) {
        customCourseTableWeekDay = weekDays;
    }

    public boolean getIsStartPayActivity() {
        return isStartPayActivity;
    }

    public void setIsStartPayActivity(boolean startPayActivity) {
        isStartPayActivity = startPayActivity;
    }
}
