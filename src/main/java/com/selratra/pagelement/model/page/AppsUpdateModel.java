/*
 * Extends the common reply envelope with the list of changed apps, read from the "data" field.
 */
package com.selratra.pagelement.model.page;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.selratra.pagelement.model.base.BaseModel;

import java.util.List;

/**
 * Reply to the local app list: the apps that changed since their updateTime.
 */
public class AppsUpdateModel extends BaseModel {
    @Expose
    @SerializedName("data")
    private List<App> apps;

    public List<App> getApps() {
        return apps;
    }
}
