/*
 * Holds an app version record that Gson fills from JSON. Each field is bound by @SerializedName to
 * a lowercase key such as "appver" or "filepath", and the getters and setters read and write those
 * fields without checks.
 */
package com.melnelio.dwjx.server.bean;

import com.google.gson.annotations.SerializedName;

public class AppVersionInfo {

    /**
     * The version is an int, so callers compare it as a number; if the "appver" key is missing it
     * stays 0.
     */
    @SerializedName("appver")
    private int appVersion;
    @SerializedName("autodown")
    private int autoDown; // 是否强制更新
    @SerializedName("filepath")
    private String filePath;
    @SerializedName("updatecontent")
    private String updateContent;
    
    

    public int getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(int appVersion) {
        this.appVersion = appVersion;
    }

    public int getAutoDown() {
        return autoDown;
    }

    public void setAutoDown(int autoDown) {
        this.autoDown = autoDown;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public void setUpdateContent(String updateContent) {
        this.updateContent = updateContent;
    }
}
