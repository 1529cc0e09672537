/*
 * Wraps one private SharedPreferences file that stores the app's settings, login strings, per-user
 * flags, search history and HTTP cookies. Call getInstance, then call init once with a Context
 * before anything else. Every method except getRspLoginString reads or writes mPref directly and
 * fails while it is null. Some values are also kept in mCacheMap, so reads after the first one
 * come from memory rather than from the file. Most writes use commit, which is synchronous. The
 * approval-course, search-history and privacy writes use apply, which is asynchronous.
 */
package com.melnelio.dwjx.base.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.reflect.TypeToken;
import com.melnelio.dwjx.base.ApiConfig;
import com.melnelio.dwjx.base.okhttp.GsonProvider;
import com.melnelio.dwjx.base.server.LoginManager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * 配置文件
 */
public class Preference {

    private static final String PREF_NAME = "xlt_pref";

    private static final String KEY_RSPLOGIN_STRINGV3 = "rsplogin_stringv3";
    private static final String KEY_USERDATA_STRING = "userdata_string";
    private static final String KEY_WARN_NO_WIFI = "warn_no_wifi";
    private static final String KEY_USER_ONLY_WIFI = "only_wifi";
    private static final String KEY_TOKEN = "key_token";
    public static final String KEY_FIND_COURSE = "find_course";
    private static final String KEY_PUSH_TOKEN = "key_push_token";
    private static final String KEY_SILVER_COIN_CHANGE = "silver_coin_change";
    private static final String KEY_COOKIES = "cookies";
    private static final String KEY_HAS_PUSH_MSG = "key_has_push_msg";
    private static final String OPEN_APPROVAL_COURSE = "open_approval_course";
    private static final String KEY_SEARCH_COURSE_HISTORY = "search_course_history";
    private static final String KEY_ACCOUNT = "key_account";
    private static final String KEY_PRIVACY = "privacy_policy";
    /**
     * In-memory copies of a few values: the only-wifi flag, the token, the push token and
     * serialized objects. A cached null still counts as present.
     */
    private Map<String, Object> mCacheMap = new HashMap<>();
    /**
     * Stays null until init runs.
     */
    private SharedPreferences mPref;


    /**
     * Created eagerly, so getInstance never returns null. It is unusable until init supplies the
     * SharedPreferences.
     */
    private static Preference mInstance = new Preference();

    /**
     * Later calls keep the first SharedPreferences and ignore their context.
     */
    public void init(Context context) {
        if (mPref == null) {
            mPref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        }
    }

    public static Preference getInstance() {
        return mInstance;
    }

    public SharedPreferences getPreference() {
        return mPref;
    }

    /**
     * 是否只允许在wifi下更新
     */
    public boolean isOnlyWifi() {

        // If the cached entry is null, unboxing it throws; the exception is swallowed and the
        // value is read again from the file.
        try {
            if (mCacheMap.containsKey(KEY_USER_ONLY_WIFI)) {
                return (boolean) mCacheMap.get(KEY_USER_ONLY_WIFI);
            }
        } catch (Exception e) {

        }

        boolean result = mPref.getBoolean(KEY_USER_ONLY_WIFI, false);
        mCacheMap.put(KEY_USER_ONLY_WIFI, result);
        return result;
    }

    /**
     * 记录是否只允许在wifi下更新(立即生效)
     */
    public void saveOnlyUserWifi(boolean onlyWifi) {
        mCacheMap.put(KEY_USER_ONLY_WIFI, onlyWifi);
        mPref.edit().putBoolean(KEY_USER_ONLY_WIFI, onlyWifi).commit();
    }

    /**
     * 记录没有wifi网络的提示数
     */
    public void incWarnNoWifi() {
        // Increments a persisted counter that needWarnNoWifi compares against.
        int warnNoWifi = mPref.getInt(KEY_WARN_NO_WIFI, 0);
        mPref.edit().putInt(KEY_WARN_NO_WIFI, ++warnNoWifi).commit();
    }

    /**
     * 是否需要提醒无wifi流量费
     */
    public boolean needWarnNoWifi() {
        // True only when only-wifi is off and the counter is below 2. After two calls to
        // incWarnNoWifi the counter reads 2 and this returns false for good.
        return !isOnlyWifi() && mPref.getInt(KEY_WARN_NO_WIFI, 0) < 2;
    }

    /**
     * 记录服务器返回的token
     */
    public void saveToken(String token) {
        // Only the cache and the file are updated here; no method in this class reads KEY_TOKEN
        // back.
        mCacheMap.put(KEY_TOKEN, token);
        mPref.edit().putString(KEY_TOKEN, token).commit();
    }

    /**
     *发现圈小红点数字
     */
    public void setDiscoverNum(long discoverNum){
        mPref.edit().putLong("key_discover_num",discoverNum).commit();
    }

    public long getDiscoverNum(){
        // Before anything is saved, the default is the current time in seconds, so the value
        // changes from one call to the next.
        return  mPref.getLong("key_discover_num",System.currentTimeMillis()/1000);
    }
    /**
     * 银币图标是否改变,false表示没有改变
     */
    public void setSilverIconChange(boolean isChange){
        mPref.edit().putBoolean(KEY_SILVER_COIN_CHANGE , isChange).commit();
    }

    public boolean isSilverIconChange(){
       return mPref.getBoolean(KEY_SILVER_COIN_CHANGE ,false);
    }

    /**
     * 保存登录用户的排行榜 uid 以及金币数
     */
    public void setUserCash(float cash, long uid) {
        // Two separate commits, so a failure between them can leave the cash and the uid out of
        // step.
        mPref.edit().putFloat("key_user_cash", cash).commit();
        mPref.edit().putLong("key_user_id_cash", uid).commit();
    }

    public float getUserCash() {
        return mPref.getFloat("key_user_cash", -1);
    }

    public long getUserIdCash() {
        return mPref.getLong("key_user_id_cash", 0);
    }

    public boolean getUserRankEffect(int type) {
        // Each type has its own key. Type 3, for example, uses "key_user_all_rank_effect_3".
        return mPref.getBoolean("key_user_all_rank_effect_" + type, false);
    }

    public void setUserRankEffect(int type, boolean isFirst){
        mPref.edit().putBoolean("key_user_all_rank_effect_" + type, isFirst).commit();
    }

    /**
     * 保存用户数据，授权信息
     */
    public void saveRspLoginString(String rspLogin) {
        mPref.edit().putString(KEY_RSPLOGIN_STRINGV3, rspLogin).commit();
    }

    public void removeRspLoginString() {
        mPref.edit().remove(KEY_RSPLOGIN_STRINGV3).commit();
    }

    public String getRspLoginString() {
        if (mPref != null) {
            return mPref.getString(KEY_RSPLOGIN_STRINGV3, "");
        } else {
            return "";
        }
    }

    /**
     * 保存用户的授权信息
     */
    public void saveAuthorityString(String userData) {
        mPref.edit().putString(KEY_USERDATA_STRING, userData).commit();
    }

    /**
     * 返回用户的授权信息
     */
    public String getAuthorityString() {
        return mPref.getString(KEY_USERDATA_STRING, "");
    }

    /**
     * 是否需要引导显示
     */
    public boolean isNeedGuide(String key) {
        return mPref.getBoolean(key, true);
    }

    public boolean isNeedGuide(String key, boolean defaultValue) {
        return mPref.getBoolean(key, defaultValue);
    }


    /**
     * 记录改引导已经显示过
     */
    public void setGuideDone(String key) {
        mPref.edit().putBoolean(key, false).commit();
    }

    public void setGuideDone(String key, boolean value) {
        mPref.edit().putBoolean(key, value).commit();
    }

    /**
     * 是否需要绿手
     */
    public boolean isNeedGreenHand() {
        int versionCode = mPref.getInt("key_version_code", 0);
        // Returns true once per app version. With a stored 0 and a current version code of 12, it
        // returns true and stores 12; later calls then see 12 > 12 is false.
        boolean needGreenHand = SystemUtil.getVersionCode() > versionCode;
        //一个发版本固定显示一次
        if (needGreenHand) {
            mPref.edit().putInt("key_version_code", SystemUtil.getVersionCode()).commit();
        }
        return needGreenHand;
    }

    /**
     * 设置是否有未读的推送
     */
    public void setPushMsg(boolean hasMsg) {
        // The key starts with the logged-in user's uid, so each account has its own flag. For uid
        // 42 the key is "42_key_has_push_msg".
        mPref.edit().putBoolean(LoginManager.getUserInfo2().uid + "" + "_" + KEY_HAS_PUSH_MSG, hasMsg).commit();
    }

    /**
     * 是否有未读的推送
     */
    public boolean hasPushMsg() {
        return mPref.getBoolean(LoginManager.getUserInfo2().uid + "" + "_" + KEY_HAS_PUSH_MSG, false);
    }

    /**
     * 存储是否显示自定义课程弹窗的标识
     */
    public void setCustomCourseDialog(boolean isShow) {
        mPref.edit().putBoolean("custom_course_dialog", isShow).commit();
    }
    public boolean getCustomCourseDialog() {
        return mPref.getBoolean("custom_course_dialog", true);
    }


    public void setCustomCourseGuide(boolean isShow){
        mPref.edit().putBoolean("custom_course_guide", isShow).commit();
    }

    public boolean getCustomCourseGuide() {
        return mPref.getBoolean("custom_course_guide", true);
    }

    public void setTodayCourseGuide(boolean isShow){
        mPref.edit().putBoolean("today_course_guide", isShow).commit();
    }

    public boolean getTodayCourseGuide() {
        return mPref.getBoolean("today_course_guide", true);
    }

    /**
     * 保存推送的token
     */
    public void savePushToken(String token) {
        mPref.edit().putString(KEY_PUSH_TOKEN, token).commit();
    }

    public String getPushToken() {
        return mPref.getString(KEY_PUSH_TOKEN, "");
    }

    /**
     * 获取推送的token
     */
    public String getToken(Context context) {
        // Reads the key that savePushToken writes. When nothing is stored, it falls back to the
        // device UUID without persisting it, and only the cache keeps that value.
        String token = mPref.getString(KEY_PUSH_TOKEN, SystemUtil.getDeviceUUID(context));
        mCacheMap.put(KEY_PUSH_TOKEN, token);
        return token;
    }

    /**
     * 启动自动加入打卡课程成功者
     */
    public void saveOpenApprovalCourse(boolean isStart) {
        // Keyed by uid in the same way as the push flag, but written with apply instead of commit.
        mPref.edit().putBoolean(LoginManager.getUserInfo2().getUid() + "_" + OPEN_APPROVAL_COURSE, isStart).apply();
    }

    /**
     * 获取是否启动自动加入打卡课程成功者
     */
    public boolean IsOpenApprovalCourse() {
        return mPref.getBoolean(LoginManager.getUserInfo2().getUid() + "_" + OPEN_APPROVAL_COURSE, false);
    }

    /**
     * 保存课程搜索记录
     */
    public void saveCourseSearchHistoryData(List<String> searchs) {
        mPref.edit().putString(KEY_SEARCH_COURSE_HISTORY, GsonProvider.getInstance().getGson().toJson(searchs)).apply();
    }

    public void savePrivacyStatus(boolean status) {
        mPref.edit().putBoolean(KEY_PRIVACY, status).apply();
    }

    public boolean getPrivacyStatus() {
        return mPref.getBoolean(KEY_PRIVACY, false);
    }


    /**
     * 保存服务器会话的 cookie
     */
    public void saveCookies() {
        List<String> cookies = new ArrayList<>();
        // Collects the cookies the client's cookie jar would send to BASE_URL, in Cookie.toString
        // form, so Cookie.parse can rebuild them.
        for (Cookie cookie : GsonProvider.getInstance().getClient().cookieJar().loadForRequest(HttpUrl.get(ApiConfig.BASE_URL))) {
            cookies.add(cookie.toString());
        }
        // Stored as a JSON array of cookie strings, which initCookies reads back.
        mPref.edit().putString(KEY_COOKIES, GsonProvider.getInstance().getGson().toJson(cookies)).commit();
    }

    /**
     * 把保存的 cookie 交回 HTTP 客户端
     */
    public void initCookies() {
        String temp = mPref.getString(KEY_COOKIES, "");
        if (TextUtils.isEmpty(temp)) {
            return;
        }
        HttpUrl url = HttpUrl.get(ApiConfig.BASE_URL);
        // Each string is parsed against the same BASE_URL it was taken from.
        List<String> saved = GsonProvider.getInstance().getGson().fromJson(temp, new TypeToken<List<String>>() {
        }.getType());
        List<Cookie> cookies = new ArrayList<>();
        // Strings that Cookie.parse cannot read come back as null and are dropped.
        for (String text : saved) {
            Cookie cookie = Cookie.parse(url, text);
            if (cookie != null) {
                cookies.add(cookie);
            }
        }
        // Hands the cookies to the client's cookie jar as if they had come from a response, so
        // this must run after the client exists.
        GsonProvider.getInstance().getClient().cookieJar().saveFromResponse(url, cookies);
    }

    /**
     * 获取课程搜索历史记录
     */
    public List<String> getCourseSearchHistoryData() {
        String temp = mPref.getString(KEY_SEARCH_COURSE_HISTORY, "");
        List<String> courseHistoryDatas;
        // An empty or missing entry yields a new empty list instead of null.
        if (TextUtils.isEmpty(temp)) {
            courseHistoryDatas = new ArrayList<>();
        } else {
            Type type = new TypeToken<List<String>>() {
            }.getType();
            courseHistoryDatas = GsonProvider.getInstance().getGson().fromJson(temp, type);
        }
        return courseHistoryDatas;

    }

    /**
     * 账号列表
     */
    public HashMap<String ,Integer> getAccount() {
        // When nothing is stored, getObject returns null. The empty map is then saved and cached,
        // so later calls return that same instance. Changes made to it show up in the cache, but
        // they reach the file only through saveObject.
        HashMap<String ,Integer> record = getObject(KEY_ACCOUNT);
        if (record == null) {
            record = new HashMap<>();
            saveObject(KEY_ACCOUNT,record);
        }
        return record;

    }

    private void saveObject(String key, Object obj) {

        // The cache is updated before writing, so if serialization fails, memory and file disagree
        // until the app restarts.
        mCacheMap.put(key, obj);

        // A null object is stored as "", which getObject later reads back as null.
        if (obj == null) {
            mPref.edit().putString(key, "").commit();
        } else {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            try {
                ObjectOutputStream objectOutputStream = new ObjectOutputStream(baos);
                objectOutputStream.writeObject(obj);
                // Stores the object as Java serialization bytes encoded with Base64.DEFAULT; obj
                // must be Serializable or writeObject throws and nothing is written.
                String objArr = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
                mPref.edit().putString(key, objArr).commit();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    private <T> T getObject(String key) {

        // A cached entry is returned even when it is null. The unchecked cast means a wrong type
        // fails only at the caller's assignment.
        if (mCacheMap.containsKey(key)) {
            return (T) mCacheMap.get(key);
        }

        // A missing key decodes to zero bytes. The ObjectInputStream constructor then throws an
        // IOException, which is caught, so the result is null.
        byte[] objArr = Base64.decode(mPref.getString(key, "").getBytes(), Base64.DEFAULT);
        ByteArrayInputStream bais = new ByteArrayInputStream(objArr);
        Object object = null;
        try {
            ObjectInputStream objectInputStream = new ObjectInputStream(bais);
            object = objectInputStream.readObject();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        // Failed reads are cached as null as well, so the file is not read again until saveObject
        // replaces the entry.
        mCacheMap.put(key, object);

        return (T) object;
    }
}
