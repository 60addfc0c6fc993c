/*
 * Holds one app entry as Gson maps it from JSON. It is readable through getters, and its identity,
 * display and config fields can also be changed through setters. updateTime and status can only be
 * read here, so they come from deserialization. type can only be set here.
 */
package com.selratra.pagelement.model.page;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One app of a page or of the app list. "status" is "delete" for an app the server dropped; the whole object is also kept as JSON in the local database.
 */
public class App {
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
    @SerializedName("url")
    private String url;
    @Expose
    @SerializedName("accountIntergration")
    private String accountIntergration;
    @Expose
    @SerializedName("config")
    private String config;
    @Expose
    @SerializedName("type")
    private String type;
    @Expose
    @SerializedName("updateTime")
    private String updateTime;
    @Expose
    @SerializedName("status")
    private String status;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getAccountIntergration() {
        return accountIntergration;
    }

    public void setAccountIntergration(String accountIntergration) {
        this.accountIntergration = accountIntergration;
    }

    public String getConfig() {
        return config;
    }

    public void setConfig(String config) {
        this.config = config;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getStatus() {
        return status;
    }
}
