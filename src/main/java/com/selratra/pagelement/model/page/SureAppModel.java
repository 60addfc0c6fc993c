/*
 * Reply wrapper whose "data" object becomes one App; getApp returns null when "data" is missing.
 */
package com.selratra.pagelement.model.page;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.selratra.pagelement.model.base.BaseModel;

public class SureAppModel extends BaseModel {
    @Expose
    @SerializedName("data")
    private App app;

    public App getApp() {
        return app;
    }
}
