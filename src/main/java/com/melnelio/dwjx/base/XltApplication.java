/*
 * Sets up process-wide state when the app starts. onCreate first stores the instance, then
 * initialises Preference, restores its cookies and starts the login session, in that order. The
 * static getters return null until onCreate has run. Activities add and remove themselves in the
 * stack, and finishAllActivities closes whatever is still listed.
 */
package com.melnelio.dwjx.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.melnelio.dwjx.base.server.LoginManager;
import com.melnelio.dwjx.base.util.Preference;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Base application: keeps the process-wide instance and context, the stack of open activities,
 * and starts the preferences and the saved login session.
 */
public class XltApplication extends Application {

    private static XltApplication instance;

    /** Platform code of this app, sent as the login appid. */
    protected int appType;

    /**
     * Activities are kept in the order they were added, and removeActivity takes out a given one
     * wherever it sits.
     */
    private final Stack<Activity> activityStack = new Stack<>();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Preference.getInstance().init(this);
        Preference.getInstance().initCookies();
        LoginManager.initSession();
    }

    public static XltApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    public static Context getAppContext() {
        return instance;
    }

    public int getAppId() {
        return appType;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    public Stack<Activity> getActivityStack() {
        return activityStack;
    }

    public void finishAllActivities() {
        // Iterating over a copy keeps the walk intact even if finish leads to removeActivity.
        // Activities already finishing are skipped.
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // The stack is cleared afterwards, so no finished activity stays referenced here.
        activityStack.clear();
    }

    public void exitApp() {
        finishAllActivities();
    }
}
