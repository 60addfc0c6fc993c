/*
 * Gson-mapped model extending BaseModel whose single field holds the AppLast object read from the
 * JSON "data" key, exposed through a plain getter and setter.
 */
package com.zalneno.gzoncloud.data.model.page;

import com.selratra.pagelement.model.base.BaseModel;
import com.selratra.pagelement.model.page.AppLast;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AppModel extends BaseModel {

    @Expose
    @SerializedName("data")
    private AppLast appslast;

    public AppLast getAppslast() {
        return appslast;
    }

    public void setAppslast(AppLast appslast) {
        this.appslast = appslast;
    }

}
