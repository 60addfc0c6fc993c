/*
 * Gson-filled description of one search hit: eight string values keyed by @SerializedName and
 * exposed only through getters. Keys absent from the JSON give null, so a caller showing the icon
 * or description must allow for it.
 */
package com.zalneno.gzoncloud.data.model.search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One app found by a search.
 */
public class SearchElement {
    @Expose
    @SerializedName("appId")
    private String appId;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("icon")
    private String icon;
    @Expose
    @SerializedName("description")
    private String description;
    /**
     * url, name, appId, config and accountIntergration are the same values that MessageActivity
     * passes to DeepLinkRouter.route for an App; here all of them stay raw strings.
     */
    @Expose
    @SerializedName("url")
    private String url;
    @Expose
    @SerializedName("type")
    private String type;
    @Expose
    @SerializedName("config")
    private String config;
    @Expose
    @SerializedName("accountIntergration")
    private String accountIntergration;

    public String getAppId() {
        return appId;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getDescription() {
        return description;
    }

    public String getUrl() {
        return url;
    }

    public String getType() {
        return type;
    }

    public String getConfig() {
        return config;
    }

    public String getAccountIntergration() {
        return accountIntergration;
    }
}
