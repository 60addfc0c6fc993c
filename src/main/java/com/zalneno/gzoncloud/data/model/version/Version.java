/*
 * Gson-filled description of the newest release, read only through getters.
 */
package com.zalneno.gzoncloud.data.model.version;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The newest app version on the server; the updater compares versionCode with the installed one and downloads apkUrl.
 */
public class Version {
    /**
     * versionCode is an int, so an absent key gives 0; versionName and changeLog are display text
     * only.
     */
    @Expose
    @SerializedName("versionCode")
    private int versionCode;
    @Expose
    @SerializedName("versionName")
    private String versionName;
    @Expose
    @SerializedName("changeLog")
    private String changeLog;
    @Expose
    @SerializedName("apkUrl")
    private String apkUrl;
    /**
     * forceUpgrade defaults to false when the key is absent, so an update is optional unless the
     * server sends true.
     */
    @Expose
    @SerializedName("forceUpgrade")
    private boolean forceUpgrade;

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getChangeLog() {
        return changeLog;
    }

    public String getApkUrl() {
        return apkUrl;
    }

    public boolean isForceUpgrade() {
        return forceUpgrade;
    }
}
