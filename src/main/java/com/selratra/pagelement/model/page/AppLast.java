/*
 * Pairs the app list from a reply with the server's change time, both filled in by Gson.
 */
package com.selratra.pagelement.model.page;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The full app list with the time it was last changed on the server.
 */
public class AppLast {
    @Expose
    @SerializedName("apps")
    private List<App> apps;
    @Expose
    @SerializedName("lastUpdateTime")
    private String lastUpdateTime;

    public List<App> getApps() {
        return apps;
    }

    public String getLastUpdateTime() {
        return lastUpdateTime;
    }
}
