/*
 * Gson target for one login record. The versions and createTime stay strings exactly as received,
 * so any sorting or formatting by date must parse createTime first.
 */
package com.zalneno.gzoncloud.data.model.authorize;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One login of the account.
 */
public class LoginLog {
    @Expose
    @SerializedName("appVersion")
    private String appVersion;
    @Expose
    @SerializedName("systemVersion")
    private String systemVersion;
    @Expose
    @SerializedName("createTime")
    private String createTime;

    public String getAppVersion() {
        return appVersion;
    }

    public String getSystemVersion() {
        return systemVersion;
    }

    public String getCreateTime() {
        return createTime;
    }
}
