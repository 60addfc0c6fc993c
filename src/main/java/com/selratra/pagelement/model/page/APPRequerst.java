/*
 * Carries an app id and update time, giving equality and hashing by both values so sets and map
 * keys treat equal pairs as one.
 */
package com.selratra.pagelement.model.page;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One locally kept app sent to the server to ask for its changes. Two entries with the same appId
 * and updateTime are equal, so a HashSet drops duplicates.
 */
public class APPRequerst {
    @Expose
    @SerializedName("appId")
    private String appId;
    @Expose
    @SerializedName("updateTime")
    private String updateTime;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof lets a subclass instance equal a plain instance with the same values.
        if (!(o instanceof APPRequerst)) return false;
        APPRequerst other = (APPRequerst) o;
        // Two null fields count as equal to each other.
        return (appId == null ? other.appId == null : appId.equals(other.appId))
                && (updateTime == null ? other.updateTime == null : updateTime.equals(other.updateTime));
    }

    @Override
    public int hashCode() {
        // For example, appId "a" with a null updateTime gives 31 * 97 + 0 = 3007, the same for
        // every equal pair.
        return 31 * (appId == null ? 0 : appId.hashCode()) + (updateTime == null ? 0 : updateTime.hashCode());
    }
}
